/*
 * Shows a paged grid of goods under a header that holds recommended shops and four sort tabs.
 * onViewCreated registers on EventBus, reads filters from the intent, builds the views and starts
 * the first load. For the "home" entry the shops are requested first and the goods after; other
 * entries request goods only. The page number and the sort fields are shared state: tabs,
 * pull-to-refresh, load-more and reloadData change them, and each goods request reads them when it
 * is sent. Edit and delete events and a successful payment reload from page 1, and the EventBus
 * registration is dropped in onDestroy.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.adapter.StorePageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.DeleteGoodsEvent;
import com.belromex.yutianxia.event.EditGoodsEvent;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CannotRollGridView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */
public class GoodsListAcitvity extends CommonActivity{

    @Override
    protected int getContentView() {
        return R.layout.activity_goodslist;
    }

    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;//gridview
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;//刷新框
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;//加载更多框
    @BindView(R.id.iv_nulllist)
    ImageView iv_nulllist;

    HeaderView headerView;//头部布局
    GoodsListAdapter adapter;//适配器
    /**
     * Holds 1 to 4, matching the tab last tapped; only tab1 to tab4 set it.
     */
    int curTabIndex = 1;// tag切换
    /**
     * Flipped on each tap of the price tab, so starting at true makes the first tap sort
     * ascending.
     */
    boolean priceDown = true;//默认价格降序

    /**
     * Only the value "home" sends loadData through the shop request first.
     */
    String entryType;//入口
    int cat_id;//分类
    int mat_id;//面料
    int thm_id;//风格
    int mor_id;//款式
    int master_id;//分店
    String price;//价格
    String plowest;//筛选条件之价格
    String phighest;
    String searchKey;//搜索关键字
    String title;//页面标题
    String type = "";//商品种类

    String order = "multi";//排序字段 multi综合 price价格 shop分店收藏数 favor商品收藏数
    String order_by = "desc";//'升序 或降序 asc升序 desc 降序',
    /**
     * One-based page number: reset to 1 for a fresh list, raised by load-more and lowered again
     * when a page fails.
     */
    int start = 1;
    /**
     * Also the count that the success callback compares with total to decide whether more pages
     * may follow.
     */
    int pageSize = 10;




    /**
     * Extras are read before loadData because every request parameter comes from them, and the
     * views exist before loading because the callbacks write to the header and the adapter.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        EventBus.getDefault().register(this);
        getExtras();
        initView();
        showProgressDialog("加载中……");
        loadData();
    }

    /**
     * Reloads the first page, then offers the order list, passing type 1 to it, or lets the user
     * stay.
     */
    @Override
    public void paySuccess() {
        reloadData();
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("购买成功！")
                .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mActivity, MyOrderListActivity.class).putExtra("type",1));
                    }
                }).setNegativeButton("继续逛逛",null)
                .show();
    }

    /**
     * Resetting to page 1 makes the success callback replace the adapter data instead of appending
     * to it.
     */
    public void reloadData(){
        start = 1;
        loadData();
    }
    /**加载数据*/
    public void loadData(){
        // Calling equals on the literal gives false when entryType was never set and is still
        // null.
        if("home".equals(entryType)){
            //首页入口
            loadRecommendShop();
        }else{
            loadGoodList();
        }
    }


    /**
     * Each field changes only when its key is present, so missing ids stay 0, missing strings stay
     * null and type stays "".
     */
    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("entryType")) {
            entryType = bundle.getString("entryType");
        }
        if (bundle.containsKey("cat_id")) {
            cat_id = bundle.getInt("cat_id");
        }
        if (bundle.containsKey("mat_id")) {
            mat_id = bundle.getInt("mat_id");
        }
        if (bundle.containsKey("thm_id")) {
            thm_id = bundle.getInt("thm_id");
        }
        if (bundle.containsKey("mor_id")) {
            mor_id = bundle.getInt("mor_id");
        }
        if (bundle.containsKey("master_id")) {
            master_id = bundle.getInt("master_id");
        }
        if (bundle.containsKey("price")) {
            price = bundle.getString("price");
        }
        if (bundle.containsKey("plowest")) {
            plowest = bundle.getString("plowest");
        }
        if (bundle.containsKey("phighest")) {
            phighest = bundle.getString("phighest");
        }
        if (bundle.containsKey("searchKey")) {
            searchKey = bundle.getString("searchKey");
        }
        if(bundle.containsKey("title")) {
            title = bundle.getString("title");
        }
        if(bundle.containsKey("type")) {
            type = bundle.getString("type");
        }
        // Falls back to the default title when the extra is missing or empty.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }else setTitle("商品列表");
    }

    /**
     * 初始化界面 刷新
     */
    public void initView() {
        // Keeps the refresh header showing for at least 1000 ms, even when the reply comes sooner.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the goods grid, not the passed content view, so a pull starts only when
                // the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts again from page 1 and goes through the shop request, which then
                // loads the goods.
                start = 1;
                loadRecommendShop();
            }
        });

        // Asks for the next page on its own when the user scrolls to the end of the grid.
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page number rises before the request; the failure callback lowers it so that
                // the same page is asked for again.
                start++;
                loadGoodList();
            }
        });

        /**gridview head*/
        headerView = new HeaderView();
        // The header comes before the goods in the grid's positions, so item clicks below must
        // step past it.
        loadmoreGridview.addHeaderView(headerView.getView());
        loadmoreGridview.setAdapter(adapter = new GoodsListAdapter(mActivity));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; other positions are shifted by 2 to reach the adapter,
                // so position 2 reads goods item 0.
                if (position != 0) {
                    GoodsModel model = adapter.getItem(position - 2);
                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", model.getItem_id()));
                }
            }
        });
    }
    /**接口—推荐分店*/
    private void loadRecommendShop(){
        // The goods list is requested only after the shop list returns or fails. This lets the
        // empty-list check see the final visibility of the shop section.
        Api.shopRecommendList(cat_id, mat_id, thm_id, mor_id, master_id, price, new NSCallback<ShopModel>(mActivity, ShopModel.class) {
            @Override
            public void onSuccess(List<ShopModel> t, int total) {
                // A null or empty reply hides the shop section with GONE; that is the state
                // loadGoodList checks before it shows the empty image.
                if (t == null || t.size() == 0) {
                    headerView.showShopList(false);
                } else {
                    headerView.showShopList(true);
                    headerView.setData(t);
                }
                loadGoodList();
            }

            @Override
            public void onFail(int code, String msg) {
                // Without the shops the goods still load, leaving the shop section as it was.
                super.onFail(code, msg);
                loadGoodList();
            }
        });
    }
    /**头部布局*/
    public class HeaderView {
        /**
         * Public, and read by loadGoodList to learn whether any shops are showing.
         */
        @BindView(R.id.layout_showshop)
        public LinearLayout layout_showshop;
        @BindView(R.id.goodlist_tablayout)
        LinearLayout goodlist_tablayout;
        @BindView(R.id.tv_tab_price)
        TextView tvTabPrice;

        @BindView(R.id.tab_line1)
        View tabLine1;
        @BindView(R.id.tab_line2)
        View tabLine2;
        @BindView(R.id.tab_line3)
        View tabLine3;
        @BindView(R.id.tab_line4)
        View tabLine4;

        @BindView(R.id.shoplist_grid)
        CannotRollGridView shoplist_grid;
        StorePageAdapter adapter;
        private View header;

        public View getView() {
            return this.header;
        }

        /**
         * Inflated with no parent, then bound before shoplist_grid is used, since the bound fields
         * stay null until then.
         */
        public HeaderView() {
            header = LayoutInflater.from(mActivity).inflate(R.layout.view_goodslist_header, null);
            ButterKnife.bind(this, header);
            shoplist_grid.setAdapter(adapter = new StorePageAdapter(mActivity));
            shoplist_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The shop grid has no header, so the click position is the adapter index as
                    // it is.
                    ShopModel shopModel = adapter.getItem(position);
                    startActivity(new Intent(mActivity, ShopDetailsAcitvity.class).putExtra("shopId", shopModel.getShop_id()));
                }
            });
        }

        public void showShopList(boolean show) {
            if (show) {
                layout_showshop.setVisibility(View.VISIBLE);
            } else {
                layout_showshop.setVisibility(View.GONE);
            }
        }

        public void setData(List<ShopModel> list) {
            adapter.setData(list);
        }

        /**
         * Hides all four underlines, shows the one for tabIndex, sets the sort and reloads from
         * page 1; tapping the current tab again also reloads.
         */
        private void tabChange(int tabIndex) {
            tabLine1.setVisibility(View.INVISIBLE);
            tabLine2.setVisibility(View.INVISIBLE);
            tabLine3.setVisibility(View.INVISIBLE);
            tabLine4.setVisibility(View.INVISIBLE);
            if (1 == tabIndex) {
                tabLine1.setVisibility(View.VISIBLE);
                order_by = "desc";//'desc'意思降序 综合
                order = "multi";// 排序字段 综合
            }
            if (2 == tabIndex) {
                tabLine2.setVisibility(View.VISIBLE);
                // Toggles the direction: from priceDown true a tap gives false, the up icon and
                // "asc"; the next tap gives true, the down icon and "desc".
                if (priceDown) {
                    priceDown = false;
                    changeDrawable(false);
                    order_by = "asc";
                } else {
                    priceDown = true;
                    changeDrawable(true);
                    order_by = "desc";
                }
                order = "price";// 意思价格
            }
            // Leaving the price tab does not reset priceDown, so coming back flips from the last
            // price direction.
            if (3 == tabIndex) {
                tabLine3.setVisibility(View.VISIBLE);
                order_by = "desc";//'desc'意思降序
                order = "shop";// 意思分店收藏数
            }

            if (4 == tabIndex) {
                tabLine4.setVisibility(View.VISIBLE);
                order_by = "desc";//'desc'意思降序
                order = "favor";// 意思商品收藏数
            }
            start = 1;
            loadGoodList();
        }

        //改变价格图标
        private void changeDrawable(boolean priceDown) {
            Drawable drawable;
            if (priceDown) {
                drawable = getResources().getDrawable(R.drawable.ic_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_up);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the size is set here
            // or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTabPrice.setCompoundDrawables(null, null, drawable, null);
        }
        /**
         * Each tab handler stores its index in the activity before changing the tab.
         */
        @OnClick(R.id.tv_tab_general)
        public void tab1() {
            curTabIndex = 1;
            tabChange(curTabIndex);
        }
        @OnClick(R.id.tv_tab_price)
        public void tab2() {
            curTabIndex = 2;
            tabChange(curTabIndex);
        }
        @OnClick(R.id.tv_tab_hot)
        public void tab3() {
            curTabIndex = 3;
            tabChange(curTabIndex);
        }
        @OnClick(R.id.tv_tab_collect)
        public void tab4() {
            curTabIndex = 4;
            tabChange(curTabIndex);
        }
    }

    /**商品列表接口*/
    private void loadGoodList() {
        // Sends whatever filters, sort and page the fields hold at this moment.
        Api.goodsList(type, 0, cat_id, mat_id, thm_id, mor_id, master_id, searchKey, order, order_by, start, pageSize,
                plowest, phighest, new NSCallback<GoodsModel>(mActivity, GoodsModel.class) {
                    @Override
                    public void onSuccess(List<GoodsModel> t, int total) {
                        super.onSuccess(t, total);
                        hideProgressDialog();
                        loadmoreGridviewPtrframe.refreshComplete();
                        // More pages stay available only when total equals pageSize: with pageSize
                        // 10, a total of 10 keeps load-more on and 7 ends it.
                        loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                        // The first page replaces the list; a later page is appended only when
                        // total is above 0.
                        if (start == 1) {
                            adapter.setData(t);
                            // The empty image appears only when the shop section is GONE and no
                            // goods came back, so showing shops hides it.
                            if (headerView.layout_showshop.getVisibility() == View.GONE && (t == null || t.size() == 0)) {
                                iv_nulllist.setVisibility(View.VISIBLE);
                            }else iv_nulllist.setVisibility(View.GONE);
                        } else if (total > 0) {
                            adapter.addData(t);
                        }
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideProgressDialog();
                        // Ends the pull indicator and the load-more state; a failed next page is
                        // asked for again by the next load-more.
                        loadmoreGridviewPtrframe.refreshComplete();
                        loadmoreGridviewContainer.loadMoreFinish(false, true);
                        // Stepping back undoes load-more's increment, so the failed page is asked
                        // for again; page 1 never drops below 1.
                        if (start > 1) {
                            start--;
                        }
                    }
                });
    }

    /**
     * MAIN thread mode runs the reload on the UI thread, since its callbacks touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditGoodsEvent(EditGoodsEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteGoodsEvent(DeleteGoodsEvent event) {
        reloadData();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onViewCreated, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
