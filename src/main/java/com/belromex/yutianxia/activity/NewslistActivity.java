/*
 * Shows a paged news list that loads ten items per request and fetches the next page when the list
 * reaches its end. initView sets the adapter and the listeners, and loadNewsList requests the page
 * held in the shared counter. A successful response either replaces or appends the adapter data,
 * and a short page stops further loading.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.NewsListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.NewsModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.List;

public class NewslistActivity extends CommonActivity{

    @BindView(R.id.listview)
    AutoLoadListView listview;

    @Override
    protected int getContentView() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("资讯");
        initView();
        loadNewsList();
    }

    /**
     * Assigned in initView before any load starts; both the click handler and the load callback
     * read from it.
     */
    NewsListAdapter adapter;
    private void initView() {
        listview.setAdapter(adapter=new NewsListAdapter(mActivity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position maps straight to an adapter item, whose intro becomes the
                // page title and whose link becomes the URL.
                NewsModel data = adapter.getItem(i);
                Intent intent = new Intent(mActivity,WebViewActivity.class).putExtra("urlTag", 6);
                intent.putExtra("title", data.getIntro());
                intent.putExtra("url", data.getLink());
                startActivity(intent);
            }
        });
        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                // The counter is advanced before the request, so loadNewsList always asks for the
                // page held in the field.
                page++;
                loadNewsList();
            }
        });
    }

    /**
     * Zero-based page index: page 0 replaces the adapter contents, and any later page appends to
     * them.
     */
    int page = 0;
    int size = 10;
    private void loadNewsList() {
        Api.getNewsList(page,size,new NSCallback<NewsModel>(mActivity,NewsModel.class){
            @Override
            public void onSuccess(List<NewsModel> newsList, int total) {
                super.onSuccess(newsList, total);
                listview.onLoadMoreComplete();
                if(page == 0){
                    adapter.setData(newsList);
                }else {
                    adapter.addData(newsList);
                }
                // A page shorter than size means nothing further is available, e.g. 7 of 10 items
                // sets no-more-data and stops load-more calls.
                if(newsList.size()<size){
                    listview.setNoMoreData(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // The page is stepped back and load-more reset, so the list asks for it again.
                page--;
                listview.onLoadMoreComplete();
            }
        });

    }
}
