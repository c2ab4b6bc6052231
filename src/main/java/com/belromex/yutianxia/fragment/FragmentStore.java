/*
 * Shows a paged, pull-to-refresh grid of shops with no sort key or search term. loadData requests
 * page start of pageSize rows, and its callback replaces the adapter contents on page 1 or appends
 * them on later pages. Pull-to-refresh and the title bar's right button reset start to 1, while
 * load-more increments it. initView must run before loadData, because the callback uses the
 * adapter that initView creates.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.CommonActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.adapter.StorePageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.titlebar.TitleBar;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FragmentStore extends NativeFragment {


    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;


    StorePageAdapter adapter;
    int start = 1;
    /**
     * This is also the full-page size that keeps load-more enabled: only a response whose total
     * equals 14 leaves hasMore true.
     */
    int pageSize = 14;

    @Override
    public int getContentView() {
        return R.layout.fragment_store;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initTitleBar();
        initView();
        loadData();
    }

    /**
     * Requires the host to be a CommonActivity with a titleBar, since any other host makes the
     * cast throw. Only the right button acts here; the back and left handlers are empty.
     */
    public void initTitleBar() {
        ((CommonActivity) mContext).titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Reloads from the first page, so the callback replaces the list.
                start = 1;
                loadData();
            }
        });
    }

    public void initView() {

        // The header stays visible for at least 1000 ms, and a pull starts a refresh only when the
        // grid is at its top.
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
        // 加载更多事件
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request, so the callback takes the append path.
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
        // Empty strings are passed for both filter arguments and for the order.
        Api.shopList(start, pageSize, "", "", "", false, new NSCallback<ShopModel>(mContext, ShopModel.class) {
            @Override
            public void onSuccess(List<ShopModel> t, int total) {
                loadmoreGridviewPtrframe.refreshComplete();
                // With pageSize 14, a total of 14 keeps auto load-more going, while a total of 9
                // ends it.
                loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                if (start == 1) {
                    adapter.setData(t);
                } else if (total > 0) {
                    adapter.addData(t);
                }
            }
        });
    }

}
