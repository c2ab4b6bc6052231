/*
 * Searches shops by name and shows the paged results in a grid with pull-to-refresh and automatic
 * load-more. Pressing submit hides the keyboard, reads the search text into shop_name, resets
 * start to 1 and calls loadData. Pulling down also resets start to 1 and keeps the same name,
 * while reaching the end of the grid increments start. All three paths share start and shop_name
 * and go through loadData. Its callback replaces the adapter data on page 1 and appends on later
 * pages. Tapping a result opens ShopDetailsAcitvity with that shop's id.
 */
package com.belromex.yutianxia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class ShopSearchActivity extends CommonActivity {

    @BindView(R.id.iv_nulllist)
    ImageView ivNulllist;
    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;
    @BindView(R.id.et_search)
    EditText etSearch;

    StorePageAdapter adapter;
    /**
     * Null until the first search, so a pull-to-refresh before any search sends a null name.
     */
    String shop_name;
    /**
     * A 1-based page counter: a refresh or a new search sets it to 1, and each load-more adds one.
     */
    int start = 1;
    int pageSize = 14;

    @Override
    protected int getContentView() {
        return R.layout.activity_shopsearch;
    }

    @Override
    protected void onViewCreated() {
        setTitle("店铺搜索");
        initView();
    }


    /**
     * 初始化界面
     */
    public void initView() {
        // Keeps the refresh header visible for at least 1000 ms, even when the response comes back
        // sooner.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the grid itself cannot scroll further up.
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
                start++;
                loadData();
            }
        });

        // The adapter is assigned inline, so the item click handler reads from the same instance
        // the grid shows.
        loadmoreGridview.setAdapter(adapter = new StorePageAdapter(mActivity));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopModel shopModel = adapter.getItem(position);
                startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", shopModel.getShop_id()));
            }
        });

    }

    /**
     * 搜索
     */
    @OnClick(R.id.btn_submit)
    public void search() {
        // The keyboard is hidden first so it does not cover the results once they arrive.
        hideKeyboard();
        start=1;
        shop_name=etSearch.getText().toString();
        loadData();
    }


   public void loadData(){
       // start and shop_name are read when the call is made, but the handler checks start when the
       // response arrives, so it assumes no other load changed start in between.
       Api.shopList(start, pageSize, "", shop_name, "",false,new NSCallback<ShopModel>(mActivity,ShopModel.class,true,"正在搜索") {
           @Override
           public void onSuccess(List<ShopModel> list, int total) {
               loadmoreGridviewPtrframe.refreshComplete();
               // total is treated as the number of items returned. More pages are offered only after
               // a full page, so 14 items keep load-more on and 9 items stop it.
               loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
               // On page 1 the list replaces the old data, so a new search never mixes with the
               // results of the previous one.
               if(start==1){
                   adapter.setData(list);
                   // The empty-list image appears only when page 1 reports a total of 0, and it is
                   // hidden again by any later page 1 with results.
                   if(total==0){
                       ivNulllist.setVisibility(View.VISIBLE);
                   }else {
                       ivNulllist.setVisibility(View.GONE);
                   }
               }else {
                   // Later pages append only when the response is non-empty, so an empty page
                   // leaves the grid as it is.
                   if(total>0){
                       adapter.addData(list);
                   }
               }
           }
       });
    }


    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has focus,
        // since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
