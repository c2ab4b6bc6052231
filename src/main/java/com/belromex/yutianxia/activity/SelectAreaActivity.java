/*
 * Shows the shop areas fetched from the server in a list. A tap returns the chosen area by posting
 * an AreaSelectEvent on the default EventBus, then closes the screen. The adapter is created in
 * initView before loadData starts the request, so the reply always has an adapter to fill.
 */
package com.belromex.yutianxia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.SelectShopAreaAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.AreaSelectEvent;
import com.belromex.yutianxia.model.ShopArea;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 */

public class SelectAreaActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_select_area;
    }

    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("选择区域");
        initView();
        loadData();
    }


    SelectShopAreaAdapter adapter;

    public void initView() {
        listview.setAdapter(adapter = new SelectShopAreaAdapter(mActivity));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The area comes from the adapter's data at the tapped position. It is posted
                // before finish(), so subscribers registered on the default bus receive it as this
                // screen closes.
                ShopArea area = adapter.getItem(position);
                EventBus.getDefault().post(new AreaSelectEvent(area));
                finish();
            }
        });
    }


    public void loadData() {
        Api.shopArealist(new NSCallback<ShopArea>(mActivity, ShopArea.class) {
            @Override
            public void onSuccess(List<ShopArea> t, int total) {
                adapter.setData(t);
            }
        });
    }
}
