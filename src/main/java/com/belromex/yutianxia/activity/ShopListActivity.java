/*
 * Paged grid of shops with pull-to-refresh, auto load-more and four sort tabs. Every load goes
 * through loadData, which sends the shared state start, pageSize, area_value, order and isFav. On
 * reply it replaces the grid for page 1 and appends for later pages. Tab taps and refresh reset
 * start to 1, while load-more increments it. Tapping a shop opens ShopDetailsAcitvity with that
 * shop's id.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.StorePageAdapter;
import com.belromex.yutianxia.api.Api;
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
 * 店铺列表
 */

public class ShopListActivity extends CommonActivity {
    @BindView(R.id.iv_nulllist)
    ImageView ivNull;
    @Override
    protected int getContentView() {
        return R.layout.activity_shoplist;
    }
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tab_line3)
    View tabLine3;
    @BindView(R.id.tab_line4)
    View tabLine4;


    StorePageAdapter adapter;

    /**
     * start is a 1-based page number, not an offset: page 1 replaces the list and higher pages
     * append to it. pageSize is both the request size and the value loadData compares against to
     * decide whether more pages remain.
     */
    int start = 1;
    int pageSize = 14;


    /**
     * area is the value from the intent and stays fixed for the screen. area_value is what is
     * actually sent; tab 4 empties it and tabs 1 to 3 restore it from area.
     */
    String area,area_value;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        area_value = area = getIntent().getStringExtra("area");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setRightTxt("店铺搜索");
        loadData();
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(mActivity,ShopSearchActivity.class));
    }

    /**
     * Tab 1 is the selection on open, which matches the initial order "items" and isFav false.
     */
    int curTabIndex = 1;

    @OnClick(R.id.tv_tab1)
    public void tab1() {
        curTabIndex = 1;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab2)
    public void tab2() {
        curTabIndex = 2;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab3)
    public void tab3() {
        curTabIndex = 3;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.tv_tab4)
    public void tab4() {
        curTabIndex = 4;
        tabChange(curTabIndex);
    }

    String order = "items";
    boolean isFav;



    private void tabChange(int curTabIndex) {
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        tabLine3.setVisibility(View.INVISIBLE);
        // The fourth line is set to GONE, which frees its space; the other three are set to
        // INVISIBLE, which keeps theirs. Each line is then made visible only for the chosen tab.
        tabLine4.setVisibility(View.GONE);
        start = 1;
        if (1 == curTabIndex) {
            tabLine1.setVisibility(View.VISIBLE);
            area_value = area;
            order = "items";
            isFav = false;
        }
        if (2 == curTabIndex) {
            tabLine2.setVisibility(View.VISIBLE);
            area_value = area;
            order = "sold";
            isFav = false;
        }
        if (3 == curTabIndex) {
            tabLine3.setVisibility(View.VISIBLE);
            area_value = area;
            order = "favor";
            isFav = false;
        }
        // Tab 4 sends isFav true with an empty area and an empty order, instead of a sort key for
        // the intent's area.
        if (4 == curTabIndex) {
            tabLine4.setVisibility(View.VISIBLE);
            area_value = "";
            order = "";
            isFav = true;
        }
        loadData();
    }

    public void initView() {
        // The refresh indicator shows for at least 1000 ms. A pull starts a refresh only when
        // loadmoreGridview can be pulled down, which the check performs on the grid itself.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                start = 1;
                loadData();
            }
        });
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // This moves to the next page before loading, and the page check in loadData then
                // expects the new value.
                start++;
                loadData();
            }
        });
        loadmoreGridview.setAdapter(adapter = new StorePageAdapter(mActivity));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopModel shopModel= adapter.getItem(position);
                startActivity(new Intent(mActivity,ShopDetailsAcitvity.class).putExtra("shopId",shopModel.getShop_id()));
            }
        });

    }

    public void loadData() {
        // page captures start at request time so the reply can be matched to it. For example,
        // load-more sends page 3, then a tab tap sets start to 1; when the page-3 reply arrives, 3
        // != 1.
        final int page = start;
        Api.shopList(start, pageSize,area_value,"",order,isFav, new NSCallback<ShopModel>(mActivity, ShopModel.class) {
            @Override
            public void onSuccess(List<ShopModel> t, int total) {
                // A reply for a page no longer asked for (a tab switch or refresh came since) is
                // dropped.
                if (page != start) return;
                loadmoreGridviewPtrframe.refreshComplete();
                // More pages are reported only when total equals pageSize. With 14 per page, a
                // total of 9 ends load-more, while a total of 14 keeps it on.
                loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                if (start == 1) {
                    adapter.setData(t);
                    // Only the first page's total decides the empty-state image; later pages leave
                    // it as it was.
                    if(total==0){
                        ivNull.setVisibility(View.VISIBLE);
                    }else{
                        ivNull.setVisibility(View.GONE);
                    }
                } else {
                    if (total > 0) {
                        adapter.addData(t);
                    }
                }
            }
        });
    }

}
