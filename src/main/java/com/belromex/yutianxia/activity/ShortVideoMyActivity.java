/*
 * Lists the logged-in user's own short videos in a list that loads more as it scrolls, and opens a
 * tapped video in ShortVideoPlayActivity. loadData turns the 0-based page into an offset of
 * page*size. Page 0 replaces the adapter data, and later pages append to it. reloadData resets to
 * page 0 and loads again.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.MyShortVideoAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ShortVideoModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.List;

/**
 * 我的短视频
 */
public class ShortVideoMyActivity extends CommonActivity {
    @BindView(R.id.listview)
    AutoLoadListView listview;

    MyShortVideoAdapter adapter;
    /**
     * A 0-based page index, advanced by one on each load-more request.
     */
    int page = 0;
    int size = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_shortvideo_my;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("我的短视频");
        initView();
        loadData();
    }


    private void initView() {
        listview.setAdapter(adapter = new MyShortVideoAdapter(mActivity));
        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ShortVideoModel data = adapter.getItem(position);
                // The play URL is built from WEB_URL and the item's vid, with project and os
                // parameters added.
                String url = Constants.WEB_URL + "/h5/video/play?videoId=" + data.getVid()+"&project=yutianxia&os=android";
                startActivity(new Intent(mActivity, ShortVideoPlayActivity.class).putExtra("url", url));
            }
        });
    }


    private void loadData() {
        // Converts the page into a row offset, for example page 2 with size 10 gives start 20.
        int start=page*size;
        Api.videoMyList(HApplication.getInstance().getMyUserId(), start,size, new NSCallback<ShortVideoModel>(mActivity,ShortVideoModel.class) {
            @Override
            public void onSuccess(List<ShortVideoModel> list, int total) {
                // Page 0 replaces the data, so reloadData shows a fresh list instead of appending
                // a duplicate.
                if (page == 0) adapter.setData(list); else adapter.addData(list);
                listview.onLoadMoreComplete();
                // A short page marks the end, for example 7 items against a size of 10 stops
                // further load-more requests.
                if (list.size() < size) {
                    listview.setNoMoreData(true);
                }
            }
        });
    }

    public void reloadData() {
        page=0;
        loadData();
    }
}
