/*
 * Lists live rooms under two tabs, hottest and newest, with paged loading, and routes taps by
 * login and room status. Selecting a tab sets type to "hot" or "newest", resets page to 0 and
 * reloads. Scrolling to the end advances page, and each response replaces the list on page 0 or
 * appends to it otherwise. Tapping a room opens login when signed out, the live player when the
 * status is "living", or else offers the room's history. The right-hand action checks for the
 * user's own room and either opens it or offers to create one.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.LiveListAadater;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.TabEntity;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListActivity extends CommonActivity {

    @BindView(R.id.tabLayout) CommonTabLayout tabLayout;
    @BindView(R.id.listview) AutoLoadListView listview;

    LiveListAadater aadater;
    int page=0,size=10;
    /**
     * Server list key; it starts at "hot" to match tab 0.
     */
    String type="hot";

    @Override protected int getContentView() {
        return R.layout.activity_livelist;
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        setTitle("直播购");
        setRightTxt("我的直播间");
        initView();
        // The first load fetches the hot list at offset 0.
        loadData();
    }

    @Override public void onRightClick() {
        Api.myLiveRoom(new NSCallback<LiveRoom>(mActivity, LiveRoom.class) {
            @Override public void onSuccess(LiveRoom liveRoom) {
                // A null room or an id of 0 or less counts as having no room.
                if(liveRoom !=null&& liveRoom.getId()>0){
                    startActivity(new Intent(mActivity,LiveActivity.class));
                }else{
                    new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("你还没有创建直播间，是否创建 ?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(mActivity,LiveCreateRoomActivity.class));
                                }})
                            .setNegativeButton("取消", null).show();
                }
            }
        });

    }

    private void initView() {
        setTabLayout();
        listview.setAdapter(aadater=new LiveListAadater(mActivity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!HApplication.isLogin()){
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }else{
                    // Declared final so the dialog callback below can read the tapped room.
                    final LiveRoom room=aadater.getItem(position);
                    // Only the exact status "living" counts as live; any other value, including
                    // null, leads to the history prompt.
                    if("living".equals(room.getStatus())){
                        startActivity(new Intent(mActivity,LivePlayActivity.class).putExtra("liveid",room.getId()));
                    }else{
                        new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("直播已结束，是否查看历史 ?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        // Passes the room's name, image, id and owner id.
                                        // LiveHistoryActivity uses them for its header and paging,
                                        // and hands the owner id to the replay screen.
                                        startActivity(new Intent(mActivity,LiveHistoryActivity.class).putExtra("name",room.getName())
                                                .putExtra("image",room.getImage()).putExtra("liveId",room.getId())
                                                .putExtra("userId",room.getUserId()));
                                    }})
                                .setNegativeButton("取消", null).show();
                    }
                }
            }
        });

        listview.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
           @Override public void onLoadMore() {
                page++;
                loadData();
            }
        });

    }
    public void setTabLayout(){
        ArrayList<CustomTabEntity> Tabs=new ArrayList<>();
        Tabs.add(new TabEntity("最热",0,0));
        Tabs.add(new TabEntity("最新",0,0));
        tabLayout.setTabData(Tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                page=0;
                // Clears end-of-list state left by the previous tab, since loadData only ever sets
                // it to true.
                listview.setNoMoreData(false);
                // Positions other than 0 and 1 leave type unchanged.
                if(position==0) type="hot";
                if(1==position) type="newest";
                loadData();
            }
            @Override public void onTabReselect(int position) {

            }
        });
    }


    public void loadData(){
        // Converts the page number to a record offset; page 3 with size 10 starts at 30.
        int start=page*size;
        Api.getLiveList(start, size, type, new NSCallback<LiveRoom>(mActivity, LiveRoom.class) {
            @Override public void onSuccess(List<LiveRoom> list, int total) {
                listview.onLoadMoreComplete();
                if(page==0){
                    aadater.setData(list);
                }else{
                    aadater.addData(list);
                }
                // Only a short page sets the flag. A full page never clears it, so only a tab
                // change re-enables loading.
                if(list.size()<size){
                    listview.setNoMoreData(true);
                }
            }
        });
    }

}
