package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.adapter.StorePageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Shows browsing history in one grid with two tabs, items and shops. `type` decides which request
 * loadData sends and which adapter fills the grid; a tapped row is read by its own class.
 */
public class BrowseHistoryActivity extends CommonActivity {
    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;


    @BindView(R.id.tv_tab_item)
    TextView tvTabItem;
    @BindView(R.id.tv_tab_shop)
    TextView tvTabShop;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    /**
     * Zero-based page index. loadData asks for `size` rows starting at page * size, so page 2 with
     * size 10 starts at row 20.
     */
    int page = 0;
    int size = 10;


    GoodsListAdapter itemAdapter;
    StorePageAdapter shopAdapter;
    /**
     * Only "item" and "shop" are acted on. Any other value makes loadData do nothing.
     */
    String type = "item"; //shop


    @Override
    protected int getContentView() {
        return R.layout.activity_browselist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        this.setTitle("浏览记录");
        itemAdapter = new GoodsListAdapter(mActivity);
        shopAdapter = new StorePageAdapter(mActivity);
        initView();
        loadData();
    }

    private void initView() {
        // Keeps the refresh header visible for at least 1000 ms, even when the reply comes back
        // sooner.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks the grid itself, so a pull starts a refresh only when the grid is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to the first page so the success handler replaces the list instead of
                // appending to it.
                page = 0;
                loadData();
            }
        });


        // load more container
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Advances the page before loading, so the next request starts `size` rows further
                // on.
                page++;
                loadData();
            }
        });

        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read by its own class, not by `type`: after a tab switch the grid keeps
                // the other tab's adapter until the new list arrives.
                Object row = parent.getAdapter().getItem(position);
                if (row instanceof GoodsModel) {
                    GoodsModel gm = (GoodsModel) row;
                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", gm.getItem_id()));

                }
                if (row instanceof ShopModel) {
                    ShopModel sm = (ShopModel) row;
                    startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", sm.getShop_id()));

                }
            }
        });
    }

    @OnClick({R.id.tv_tab_item, R.id.tv_tab_shop})
    public void tabChange(View view) {
        // A tab switch restarts at page 0 so the new list replaces what the grid showed.
        page = 0;
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.tv_tab_item:
                tabLine1.setVisibility(View.VISIBLE);
                type = "item";
                break;
            case R.id.tv_tab_shop:
                tabLine2.setVisibility(View.VISIBLE);
                type = "shop";
                break;
        }
        loadData();
    }

    private void loadData() {
        int start = page * size;
        if ("item".equals(type)) {
            Api.itemHistoryList(start, size, new NSCallback<GoodsModel>(mActivity, GoodsModel.class) {
                @Override
                public void onSuccess(List<GoodsModel> t, int total) {
                    loadmoreGridviewPtrframe.refreshComplete();
                    // Only a full page counts as "more may follow". With size 10, a reply of 10
                    // rows keeps auto-loading on and a reply of 7 ends it.
                    loadmoreGridviewContainer.loadMoreFinish(false, t.size() == size);
                    // Page 0 puts this tab's adapter on the grid again, because both tabs share
                    // this one grid, and replaces its data. Later pages append without setting the
                    // adapter, so the grid keeps its place; an empty later page leaves the list as
                    // it was.
                    if (page == 0) {
                        loadmoreGridview.setAdapter(itemAdapter);
                        itemAdapter.setData(t);
                    } else {
                        if (t.size() > 0) {
                            itemAdapter.addData(t);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // Ends the pull indicator and the load-more state; a failed next page is
                    // asked for again by the next load-more.
                    super.onFail(code, msg);
                    loadmoreGridviewPtrframe.refreshComplete();
                    loadmoreGridviewContainer.loadMoreFinish(false, true);
                    if (page > 0) {
                        page--;
                    }
                }
            });
        }
        if ("shop".equals(type)) {
            Api.shopHistoryList(start, size, new NSCallback<ShopModel>(mActivity, ShopModel.class) {
                @Override
                public void onSuccess(List<ShopModel> t, int total) {
                    loadmoreGridviewPtrframe.refreshComplete();
                    loadmoreGridviewContainer.loadMoreFinish(false, t.size() == size);
                    if (page == 0) {
                        loadmoreGridview.setAdapter(shopAdapter);
                        shopAdapter.setData(t);
                    } else {
                        if (t.size() > 0) {
                            shopAdapter.addData(t);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                    loadmoreGridviewPtrframe.refreshComplete();
                    loadmoreGridviewContainer.loadMoreFinish(false, true);
                    if (page > 0) {
                        page--;
                    }
                }
            });
        }
    }
}
