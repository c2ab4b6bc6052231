/*
 * Screen listing the goods the user has published, backed by one GoodsListAdapter. It registers on
 * the default EventBus when its views are set up and unregisters in onDestroy. Publish, edit and
 * delete events each trigger a reload. A ThirdPublishEvent opens PublishActivity and forwards the
 * event's paths as a GallerySelectEvent. The right-hand button defers to ShopStatusUtil.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.DeleteGoodsEvent;
import com.belromex.yutianxia.event.EditGoodsEvent;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.event.PublishGoodsEvent;
import com.belromex.yutianxia.event.ThirdPublishEvent;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.ShopStatusUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoodsListActivity extends CommonActivity {


    @BindView(R.id.gridview)
    GridView gridview;
    GoodsListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_mygoodslist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // This registration is paired with the unregister in onDestroy. The subscribers below run
        // on the main thread.
        EventBus.getDefault().register(this);
        setTitle("我发布的");
        setRightTxt("发布");
        gridview.setAdapter(adapter=new GoodsListAdapter(mActivity));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsModel goodsModel=adapter.getItem(position);
                startActivity(new Intent(mActivity,GoodsDetailsActivity.class).putExtra("goodsId",goodsModel.getItem_id()));
            }
        });
        // Only this first load and the three update events refresh the list; resuming the screen
        // does not.
        loadData();
    }

    @Override
    public void onRightClick() {
        ShopStatusUtil.checkShopStatus(mActivity, null);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdPublishEvent(final ThirdPublishEvent event) {
        // The GallerySelectEvent is posted 100 ms later through mHandler, so it goes out after
        // startActivity has already been called for PublishActivity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GallerySelectEvent(event.paths));
            }
        }, 100);
        startActivity(new Intent(mActivity, PublishActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishGoodsEvent(PublishGoodsEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditGoodsEvent(EditGoodsEvent event) {
       loadData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteGoodsEvent(DeleteGoodsEvent event) {
        loadData();
    }

    public void loadData() {
        Api.getMyPublishList(new NSCallback<GoodsModel>(mActivity,GoodsModel.class,true,"正在获取数据") {
            @Override
            public void onSuccess(List<GoodsModel> t, int total) {
                // A zero total shows a toast, but the empty list is still applied, which clears
                // any earlier entries.
                if(total==0){
                    AppTips.showToast("你还没有发布商品");
                }
                adapter.setData(t);
            }
        });
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
