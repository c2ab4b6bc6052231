/*
 * Shows a paged list of news items with pull-to-refresh and automatic load-more, and opens an
 * item's link in a web view when tapped. START is the position sent to the API: a refresh resets
 * it to 0, each load-more increments it, and both then call loadNewsList. A reply for position 0
 * replaces the adapter's data, while later replies append, and each reply tells the load-more
 * container whether another request may follow.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.adapter.NewsListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.NewsModel;
import com.belromex.yutianxia.net.NSCallback;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FragmentNews extends NativeFragment {
    @BindView(R.id.news_list)
    ListView newsList;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.loadmore_listview_container)
    LoadMoreListViewContainer loadmoreListviewContainer;
    /**
     * Advances by 1 per load-more, not by PAGESIZE, and is sent to the API as is: after the first
     * load, the next request sends 1 with size 10.
     */
    int START = 0;
    /**
     * Also the full-page test: a reply whose total equals this value keeps load-more enabled.
     */
    int PAGESIZE = 10;
    NewsListAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("新闻");
        init();
    }

    private void init() {
        // Keeps the refresh header visible for at least 1000 ms even when the reply arrives
        // sooner.
        listViewFrame.setLoadingMinTime(1000);
        listViewFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is at its top, so pulling down in the
                // middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newsList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to position 0 makes the reply replace the list rather than append to
                // it.
                START = 0;
                loadNewsList();
            }
        });

        // Load-more fires by itself when the list reaches its end, with no tap needed.
        loadmoreListviewContainer.setAutoLoadMore(true);
        loadmoreListviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Incremented before loading, so the first load-more after the initial load asks
                // for 1.
                START++;
                loadNewsList();
            }
        });

        newsList.setAdapter(adapter = new NewsListAdapter(mContext));
        // The first load runs with START at 0, so its reply fills the adapter through setData.
        loadNewsList();
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NewsModel data = adapter.getItem(i);
                // The item's intro becomes the page title and its link the url; urlTag is sent
                // with the fixed value shown.
                Intent intent = new Intent(mContext, WebViewActivity.class).putExtra("urlTag", 6);
                intent.putExtra("title", data.getIntro());
                intent.putExtra("url", data.getLink());
                startActivity(intent);
            }
        });

    }

    private void loadNewsList() {
        // The reply goes by the position it asked for, even if a refresh has reset START since.
        final int start = START;
        Api.getNewsList(start, PAGESIZE, new NSCallback<NewsModel>(mContext, NewsModel.class) {
            @Override
            public void onSuccess(List<NewsModel> t, int total) {
                super.onSuccess(t, total);
                listViewFrame.refreshComplete();
                // hasMore is true only when total equals PAGESIZE. With a total of 7 against a
                // page size of 10, load-more ends; a total of exactly 10 allows one more request.
                // This uses the callback's total, not t.size().
                loadmoreListviewContainer.loadMoreFinish(false, total == PAGESIZE);
                // Position 0 replaces the content, so a refresh drops old items; later positions
                // append and skip replies whose total is 0.
                if (start == 0) {
                    adapter.setData(t);
                } else {
                    if (total > 0) {
                        adapter.addData(t);
                    }
                }
            }
        });
    }
}
