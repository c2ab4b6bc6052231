/*
 * Shows a paged, pull-to-refresh grid of shops with four sort tabs and a search shortcut. Every
 * reload goes through loadData, which requests page start of pageSize rows in the current order.
 * Its callback replaces the adapter contents when start is 1 and appends them otherwise.
 * Pull-to-refresh, tab switches and load-more all share the start field, so each one resets or
 * advances it before calling loadData. onViewCreated must call initView before loadData, because
 * the callback uses the adapter that initView creates.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.ShopSearchActivity;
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

public class FragmentShopList extends NativeFragment {


    @BindView(R.id.iv_nulllist)
    ImageView ivNulllist;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tab_line3)
    View tabLine3;
    @BindView(R.id.tab_line4)
    View tabLine4;
    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;

    /**
     * Created in initView; item clicks index into the rows it holds.
     */
    StorePageAdapter adapter;
    /**
     * 1-based page number sent to the server; 1 means replace the list, higher values append to
     * it.
     */
    int start = 1;
    int pageSize = 20;

    int curTabIndex = 1;
    /**
     * The default sort key matches tab 1, so the first load agrees with the initially selected
     * tab.
     */
    String order = "items";

    @Override
    public int getContentView() {
        return R.layout.fragment_shoplist;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("店铺");
        setRightTxt("搜索店铺");
        initView();
        loadData();
    }


    @Override
    public void onRightClick() {
        startActivity(new Intent(mContext, ShopSearchActivity.class));
    }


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

    /**
     * Hides every underline, shows the chosen one, picks the sort key and reloads from page 1. For
     * example, tab 2 shows tabLine2 and requests order "sold" with start 1, so the old list is
     * replaced rather than extended. Tab 4 sends an empty order string.
     */
    private void tabChange(int tabIndex) {
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        tabLine3.setVisibility(View.INVISIBLE);
        tabLine4.setVisibility(View.GONE);
        start = 1;
        if (1 == tabIndex) {
            tabLine1.setVisibility(View.VISIBLE);
            order = "items";
        }
        if (2 == tabIndex) {
            tabLine2.setVisibility(View.VISIBLE);
            order = "sold";
        }
        if (3 == tabIndex) {
            tabLine3.setVisibility(View.VISIBLE);
            order = "favor";
        }
        if (4 == tabIndex) {
            tabLine4.setVisibility(View.VISIBLE);
            order = "";
        }
        loadData();
    }


    public void initView() {

        // Keeps the refresh header visible for at least 1000 ms even when the response arrives
        // sooner.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                start = 1;
                loadData();
            }
        });
        // 加载更多事件
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request, so the callback sees start above 1 and
                // takes the append path.
                start += 1;
                loadData();
            }
        });

        loadmoreGridview.setAdapter(adapter = new StorePageAdapter(mContext));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShopModel shopModel = adapter.getItem(i);
                // Opens the detail screen for the tapped shop, passing its id as the shopId extra.
                startActivity(new Intent(mContext, ShopDetailsAcitvity.class).putExtra("shopId", shopModel.getShop_id()));
            }
        });
    }

    public void loadData() {
        Api.shopList(start, pageSize, "", "", order, false, new NSCallback<ShopModel>(mContext, ShopModel.class, true, "加载中…") {
            @Override
            public void onSuccess(List<ShopModel> t, int total) {
                // Closes both loading indicators, whichever one started this request.
                loadmoreGridviewPtrframe.refreshComplete();
                // hasMore is true only when a full page came back: with pageSize 20, a total of 20
                // keeps auto load-more on and a total of 7 ends it. The false argument reports the
                // result as not empty.
                loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                if (start == 1) {
                    adapter.setData(t);
                    // Only the first page decides the empty-state image: a total of 0 shows it and
                    // anything else hides it.
                    if (0 == total) {
                        ivNulllist.setVisibility(View.VISIBLE);
                    } else {
                        ivNulllist.setVisibility(View.GONE);
                    }
                } else if (total > 0) {
                    adapter.addData(t);
                }
            }
        });
    }

}
