/*
 * Shows a paged list of past broadcasts for one live room, chosen by the liveId extra, and opens a
 * replay screen for the tapped entry. Each fetch asks for size records starting at page*size. Page
 * 0 replaces the adapter's data and later pages append to it, with the list's load-more trigger
 * advancing page. The name and image extras go to the adapter, and the userId extra is passed on
 * to the replay screen.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.LiveHistoryItemAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.LiveHistroy;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.List;

/**
 * 直播历史
 */
public class LiveHistoryActivity extends CommonActivity {

    @BindView(R.id.listview) AutoLoadListView listview;

    LiveHistoryItemAdapter adapter;
    /**
     * page counts fetched pages from zero; with size 10, page 2 requests records starting at
     * offset 20.
     */
    int page=0,size=10;

    String name,image;
    int liveId,userId;

    @Override protected int getContentView() {
        return R.layout.activity_livehistory;
    }

    /**
     * Runs on every return to the foreground, including the first, and reloads from the first
     * page, which replaces the list.
     */
    @Override protected void onResume() {
        super.onResume();
        page=0;
        loadData();
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        setTitle("直播历史");
        getExtra();
        initView();
    }

    private void getExtra() {
        Intent intent = getIntent();
        name=intent.getStringExtra("name");
        image=intent.getStringExtra("image");
        // A missing extra leaves liveId or userId at 0, which is then sent to the server as is.
        liveId = intent.getIntExtra("liveId" , 0);
        userId = intent.getIntExtra("userId" , 0);
    }

    private void initView() {
        // The adapter is kept in a field so the click handler and the load callback read the same
        // data.
        listview.setAdapter(adapter=new LiveHistoryItemAdapter(mActivity,name,image));
        listview.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                LiveHistroy histroy=adapter.getItem(position);
                // userId is the room owner's id from the launching screen; the replay screen
                // compares it with the current user to decide whether to offer deletion.
                startActivity(new Intent(mActivity,LiveHistoryPlayActivity.class)
                        .putExtra("url",histroy.getVideoTencentUrl())
                        .putExtra("videoId",histroy.getVideoId())
                        .putExtra("title",histroy.getTitle())
                        .putExtra("userId",userId)
                );
            }
        });
        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        int start=page*size;
        Api.getLiveHistory(start, size,liveId, new NSCallback<LiveHistroy>(mActivity, LiveHistroy.class) {
            @Override public void onSuccess(List<LiveHistroy> list, int total) {
                // Tells the list the pending load has finished, so further scrolling can trigger
                // another load.
                listview.onLoadMoreComplete();
                if(page==0){
                    adapter.setData(list);
                }else{
                    adapter.addData(list);
                }
                // A short page, such as 7 of 10, marks the end. A full page turns loading back on,
                // which also clears the flag when page 0 is reloaded.
                listview.setNoMoreData(list.size()<size);
            }
        });
    }

}
