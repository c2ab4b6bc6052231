/*
 * Collection screen for the user: each resume and each tab tap reloads the grid, and each
 * successful load installs a new adapter rather than updating the old one. Tapping an item opens
 * goods details with a goodsId extra or shop details with a shopId extra.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.adapter.StorePageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

/**
 * Collections screen with two tabs sharing one grid: tab 1 lists goods, tab 2 lists shops.
 * curTabIndex decides which request loadData sends; a tapped item is read by its own class.
 */
public class MyCollectListActivity extends CommonActivity {


    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Starts at 1, so the first load after opening requests goods. Only tab1 and tab2 change it.
     */
    private int curTabIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_mycollectlist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("我收藏的");
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read by the item's own class: after a tab switch the grid holds the other tab's
                // items until the new list arrives.
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof GoodsModel) {
                    GoodsModel goodsModel = (GoodsModel) item;
                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", goodsModel.getItem_id()));
                }
                if (item instanceof ShopModel) {
                    ShopModel shopModel = (ShopModel) item;
                    startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", shopModel.getShop_id()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick(R.id.tv_tab1)
    public void tab1() {
        // Set before tabChange so the loadData call it triggers reads the new tab.
        curTabIndex = 1;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab2)
    public void tab2() {
        curTabIndex = 2;
        tabChange(curTabIndex);
    }

    private void tabChange(int tabIndex) {
        // Both underlines are hidden first and then only the selected one is shown, so exactly one
        // is visible for index 1 or 2.
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        if (1 == tabIndex) {
            tabLine1.setVisibility(View.VISIBLE);
        }
        if (2 == tabIndex) {
            tabLine2.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    public void loadData() {
        if (1 == curTabIndex) {
            Api.getMyCollectList(new NSCallback<GoodsModel>(mActivity, GoodsModel.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<GoodsModel> t, int total) {
                    // With a zero total the toast appears, and an empty adapter is still
                    // installed, which clears the other tab's items from the grid.
                    if (total == 0) {
                        AppTips.showToast("你还没有收藏商品");
                    }
                    // A new GoodsListAdapter is made for each load, and its data is set after it
                    // is attached to the grid.
                    GoodsListAdapter adapter = new GoodsListAdapter(mActivity);
                    gridview.setAdapter(adapter);
                    adapter.setData(t);
                }
            });
        }
        if (2 == curTabIndex) {
            // Shop collections come through the general shop list call with fixed arguments. The
            // shop adapter takes its list in the constructor instead of through setData.
            Api.shopList(0, 0, "", "", "", true, new NSCallback<ShopModel>(mActivity, ShopModel.class, true, "正在获取数据") {
                @Override
                public void onSuccess(List<ShopModel> t, int total) {

                    if (total == 0) {
                        AppTips.showToast("你还没有收藏店铺");
                    }
                    gridview.setAdapter(new StorePageAdapter(mActivity, t));
                }
            });
        }
    }
}
