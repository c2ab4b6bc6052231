/*
 * Shows one shop's home page: a header with the shop's details and latest reviews, and below it a
 * grid of that shop's goods with pull-to-refresh and automatic paging. On creation it records a
 * visit, then asks for the shop detail and the review list at the same time. Each response stores
 * its model and calls setHeadData_loadGoodData, which fills the header and loads the first goods
 * page only once both models are held. start, tempShopDetail and tempGradeModel are shared by all
 * these callbacks. Edit and review events from elsewhere reload the page through the event bus,
 * registered at creation and unregistered in onDestroy.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.adapter.GradeAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.EditShopEvent;
import com.belromex.yutianxia.event.EvaluationEvent;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.event.ShopDetailsSelectEvent;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.GradeModel;
import com.belromex.yutianxia.model.ShareInfo;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.ShopStatusUtil;
import com.belromex.yutianxia.view.CannotRollListView;
import com.belromex.yutianxia.view.dialog.SelectShareDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.jchat.android.chatting.ChatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDetailsAcitvity extends CommonActivity {
    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;
    TextView tvShare, tvFollow, tvEidt, tvPublish;

    /**
     * Read from the launching intent; 0 when the extra is missing. Every request and the owner
     * check compare against it.
     */
    private int shopId;
    GoodsListAdapter adapter;

    String order = "multi";
    /**
     * Passed as the sort direction of every goods request.
     */
    String order_by = "desc";//排序方式
    /**
     * One-based goods page number; set back to 1 by every full reload and raised by load-more.
     */
    int start = 1;
    int pageSize = 10;
    HeaderView headerView;
    /**
     * Latest shop detail and review list; both must be non-null before goods are loaded, and share
     * needs the detail.
     */
    ShopDetailModel tempShopDetail;
    GradeModel tempGradeModel;

    @Override
    protected int getFrameLayout() {
        return R.layout.activity_shopbar_style1;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopdetails;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        EventBus.getDefault().register(this);
        setTitle("店铺主页");
        // The visit record below uses shopId, so it has to be read first.
        shopId = getIntent().getIntExtra("shopId", 0);
        addHistory();
        // The dialog is closed by the first goods response in loadGoodsData, by a failed shop or
        // review request, or by onRestart when returning to this screen.
        showProgressDialog("加载中");
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Returning from another screen closes a loading dialog that may still be open from
        // onViewCreated.
        super.onRestart();
        hideProgressDialog();
    }
	
	@Override
    public void paySuccess() {
        loadData();
        new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("购买成功！").setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(mActivity,MyOrderListActivity.class).putExtra("type",1));
            }
        }).setNegativeButton("继续逛逛",null).show();
    }

    private void addHistory() {
        // Records this shop in the viewing history; the result is only passed to the base
        // callback.
        Api.histroyCreate("shop", 0, shopId, new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm successComm) {
                super.onSuccess(successComm);
            }
        });
    }

    /**
     * Resets paging and starts both header requests; goods follow once both have answered.
     */
    public void loadData() {
        start = 1;
        loadShopInfo();
        loadEvaluationData();
    }

    public void initView() {
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        tvEidt = (TextView) findViewById(R.id.tv_shopeidt);
        tvPublish = (TextView) findViewById(R.id.tv_publish);

        // The edit and publish buttons are shown only to the shop's owner (see
        // setHeadData_loadGoodData); both go through ShopStatusUtil, edit with an intent and
        // publish with null.
        tvEidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserInfoEditActivity.class);
                ShopStatusUtil.checkShopStatus(mActivity, intent);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forShare();
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forfollow();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopStatusUtil.checkShopStatus(mActivity, null);
            }
        });

        // The pull indicator stays visible for at least 1000 ms, even if the reload answers
        // sooner.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the goods grid itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                start = 1;
                // Only the shop detail is fetched again; because the review model is already held,
                // its success reloads goods page 1 as well.
                loadShopInfo();
            }
        });
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Advances the page before the request; loadGoodsData rolls it back if the request
                // fails.
                start++;
                loadGoodsData();

            }
        });

        headerView = new HeaderView();
        // The header is added before the adapter is set, so it scrolls with the grid as its first
        // row.
        loadmoreGridview.addHeaderView(headerView.getView());
        loadmoreGridview.setAdapter(adapter = new GoodsListAdapter(mActivity));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.d("Tag",position+"");
                if (position != 0) {
                    // Grid positions are shifted by two from adapter indices, so a tap at position
                    // 5 opens adapter item 3.
                    GoodsModel model = adapter.getItem(position-2);
                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("goodsId", model.getItem_id()));
                }
            }
        });
    }

    /**
     * Mirrors the detail's is_favor flag and decides whether the follow button follows or
     * unfollows.
     */
    boolean isFollow;

    /**
     * 收藏的
     */
    public void forfollow() {
        if (!HApplication.isLogin()) {
            notLogin();
            return;
        }
        // After either request succeeds, the shop detail is fetched again so the button text and
        // isFollow come from the server's new state.
        if (isFollow) {
            Api.unCollectShop(shopId, new NSCallback<SuccessComm>(mActivity, SuccessComm.class, true, "取消关注中") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("取消关注成功");
                    loadShopInfo();
                }
            });
        } else {
            Api.collectShop(shopId, new NSCallback<SuccessComm>(mActivity, SuccessComm.class, true, "关注中") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("关注成功");
                    loadShopInfo();
                }
            });
        }
    }

    /**
     * 分享的
     */
    public void forShare() {
        // Needs tempShopDetail from loadShopInfo; until the first shop detail response arrives
        // there is nothing to share.
        if (tempShopDetail == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(ShareInfo.ShareType.TXTPIC);
        shareInfo.setTitle(tempShopDetail.getShop_name());
        shareInfo.setContent(tempShopDetail.getShop_desc());
        // The share link carries the shop id from the loaded detail, not shopId from the intent.
        shareInfo.setUrl(Constants.WEB_URL + "/appshare/shopMain?project=yutianxia&shop_id=" + tempShopDetail.getShop_id());
        SelectShareDialog shareDialog = new SelectShareDialog(mActivity);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }

    private void loadGoodsData() {
        // Asks for page start of size pageSize of this shop's goods, sorted by order_by.
        Api.goodsList("", shopId, 0, 0, 0, 0, 0, "", "", order_by, start, pageSize, "", "", new NSCallback<GoodsModel>(mActivity, GoodsModel.class) {

            @Override
            public void onSuccess(List<GoodsModel> results, int total) {
                hideProgressDialog();
                loadmoreGridviewPtrframe.refreshComplete();
                // Load-more stays enabled only when the returned total equals pageSize: 10 means
                // another page may exist, 7 ends paging.
                loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                // Page 1 replaces the adapter's data, so a refresh never appends to old goods;
                // later pages append only when the total is above zero.
                if (start == 1) {
                    adapter.setData(results);
                } else if (total > 0) {
                    adapter.addData(results);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Ends the dialog, the pull indicator and the load-more state; a failed next page
                // is asked for again by the next load-more.
                super.onFail(code, msg);
                hideProgressDialog();
                loadmoreGridviewPtrframe.refreshComplete();
                loadmoreGridviewContainer.loadMoreFinish(false, true);
                if (start > 1) {
                    start--;
                }
            }
        }

        );

    }

    /**
     * 加载店铺详情
     */
    public void loadShopInfo() {
        Api.shopDetail(shopId, new NSCallback<ShopDetailModel>(mActivity, ShopDetailModel.class) {
            @Override
            public void onSuccess(ShopDetailModel shopDetail) {
                // Stored before the shared callback so the follow state and header read this
                // response.
                tempShopDetail = shopDetail;
                setHeadData_loadGoodData();
            }

            @Override
            public void onFail(int code, String msg) {
                // No goods load follows, so the dialog and the pull indicator end here.
                super.onFail(code, msg);
                hideProgressDialog();
                loadmoreGridviewPtrframe.refreshComplete();
            }
        });
    }

    /**
     * 加载店铺评价
     */
    public void loadEvaluationData() {
        // Runs without its own progress dialog, unlike follow and unfollow; the single dialog from
        // onViewCreated covers the page.
        Api.evaluationList(shopId, 1, 2, new NSCallback<GradeModel>(mActivity, GradeModel.class, false, "") {
            @Override
            public void onSuccess(GradeModel grade) {
                tempGradeModel = grade;
                setHeadData_loadGoodData();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                hideProgressDialog();
            }
        });

    }

    /**
     * Called by both the shop and review responses in whichever order they arrive; each call
     * applies whatever is held so far.
     */
    private void setHeadData_loadGoodData() {
        User user = HApplication.getInstance().getCurrentUser();
        // A logged-in user whose shop id equals shopId sees publish and edit instead of follow.
        if (user != null && user.getShop_id() == shopId) {
            tvPublish.setVisibility(View.VISIBLE);
            tvEidt.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
        } else {
            tvPublish.setVisibility(View.GONE);
            tvEidt.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);

            // With no detail yet, isFollow is false and the button reads as not followed until the
            // detail arrives.
            if (tempShopDetail != null && tempShopDetail.getIs_favor() == 1) {
                isFollow = true;
                tvFollow.setText("已关注");
            } else {
                isFollow = false;
                tvFollow.setText("关注");
            }
        }
        if (tempShopDetail != null)
            headerView.setData(tempShopDetail);
        if (tempGradeModel != null)
            headerView.setEvaluationData(tempGradeModel);
        // Both models must be present, so the first goods request waits for the slower of the two
        // header requests; every later success of either one reloads page 1.
        if (tempGradeModel != null && tempShopDetail != null) {
            start = 1;
            loadGoodsData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopDetailsSelectEvent(final ShopDetailsSelectEvent event) {
        // The gallery selection is posted 100 ms after PublishActivity is started, through
        // mHandler, and reaches subscribers registered by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GallerySelectEvent(event.paths));
            }
        }, 100);
        startActivity(new Intent(mActivity, PublishActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditShopEvent(EditShopEvent event) {
        // A shop edit or a new review changes the header, so both events do a full reload.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationEvent(EvaluationEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Owns the grid's header row: its own view, its bound widgets and the review adapter, and
     * keeps the last shop detail for its click handlers.
     */
    public class HeaderView {

        @BindView(R.id.tv_shopname)
        TextView tvShopname;
        @BindView(R.id.tv_shopaddress)
        TextView tvShopaddress;
        @BindView(R.id.tv_shopregister)
        TextView tvShopregister;
        @BindView(R.id.tv_shopptotal)
        TextView tvShopptotal;
        @BindView(R.id.tv_shoptoday)
        TextView tvShoptoday;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_deposit)
        TextView tvDeposit;
        @BindView(R.id.tv_pic_num)
        TextView tvPicNum;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.rate_list)
        CannotRollListView rateList;
        @BindView(R.id.tv_null)
        TextView tvNull;
        @BindView(R.id.iv_shoplogo)
        ImageView ivShoplogo;
        /**
         * Field initializers run before the constructor body, so the header is inflated before
         * ButterKnife binds it; it has no parent until addHeaderView.
         */
        private View header = LayoutInflater.from(mActivity).inflate(R.layout.view_shopdetail_header, null);
        GradeAdapter adapter;

        public View getView() {
            return header;
        }

        public HeaderView() {
            // Binds through ShopDetailsAcitvity$HeaderView_ViewBinding; rateList must be bound
            // before the adapter is set below.
            ButterKnife.bind(this, header);
            rateList.setAdapter(adapter = new GradeAdapter(mActivity));
        }

        ShopDetailModel shopDetail;

        public void setData(ShopDetailModel shopDetail) {
            this.shopDetail = shopDetail;
            // A fixed suffix is appended to the logo URL; the placeholder shows until the image
            // loads.
            Picasso.with(mActivity).load(shopDetail.getShop_image() + "?imageView2/5/w/400/h/400").placeholder(R.drawable.ic_placeholder_lagger_square).into(ivShoplogo);
            tvShopname.setText("店铺名称：" + shopDetail.getShop_name());
            // A deposit of 0 shows as not paid; otherwise the amount, e.g. 50 gives "保证金：￥50元".
            tvDeposit.setText(shopDetail.getDeposit() == 0 ? "保证金：未缴纳" : "保证金：￥" + shopDetail.getDeposit() + "元");
            // Empty or null address parts become empty strings, so a missing city never prints as
            // "null".
            String province = TextUtils.isEmpty(shopDetail.getProvince_label()) ? "" : shopDetail.getProvince_label();
            String city = TextUtils.isEmpty(shopDetail.getCity_label()) ? "" : shopDetail.getCity_label();
            String address = TextUtils.isEmpty(shopDetail.getAddress()) ? "" : shopDetail.getAddress();
            tvShopaddress.setText("店铺地址：" + province + city + address);
            // Shows only the first ten characters of the creation date string.
            tvShopregister.setText("注册时间：" + shopDetail.getCreated_date().substring(0, 10));
            tvShopptotal.setText("总共发布：" + shopDetail.getTotal_item());
            tvShoptoday.setText("商品已售：" + shopDetail.getTotal_sold());
            tvDesc.setText(shopDetail.getShop_desc());

            // The picture count matches what gotoShopPic shows: with environment pictures their
            // count, else 1 for the logo alone, else the badge is hidden.
            if (TextUtils.isEmpty(shopDetail.getShop_environments())) {
                if (TextUtils.isEmpty(shopDetail.getShop_image())) {
                    tvPicNum.setVisibility(View.INVISIBLE);
                } else {
                    tvPicNum.setVisibility(View.VISIBLE);
                    tvPicNum.setText("1");
                }
            } else {
                tvPicNum.setVisibility(View.VISIBLE);
                // Split on commas, so "a.jpg,b.jpg,c.jpg" counts 3.
                String[] imgs = shopDetail.getShop_environments().split(",");
                tvPicNum.setText(imgs.length + "");
            }

        }

        public void setEvaluationData(GradeModel gradeModel) {
            tvCount.setText("(" + gradeModel.getTotal_count() + ")");
            // The good rate is shown as the string the model returns; the adapter gets the model's
            // review list.
            tvRate.setText(gradeModel.getGood_rate());
            adapter.setData(gradeModel.getList());
        }

        @OnClick(R.id.iv_shoplogo)
        public void gotoShopPic() {
            List<String> imgs;
            // The environment pictures take precedence over the logo; with neither, or before
            // setData has run, a tap does nothing.
            if (shopDetail == null) {
                return;
            }
            if (!TextUtils.isEmpty(shopDetail.getShop_environments())) {
                String[] imgArray = shopDetail.getShop_environments().split(",");
                imgs = Arrays.asList(imgArray);
                Intent intent = new Intent(mActivity, PhotoScanActivity.class);
                intent.putExtra("imgs", (Serializable) imgs);
                intent.putExtra("index", 0);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(shopDetail.getShop_image())) {
                imgs = new ArrayList<>();
                imgs.add(shopDetail.getShop_image());
                Intent intent = new Intent(mActivity, PhotoScanActivity.class);
                intent.putExtra("imgs", (Serializable) imgs);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        }

        @OnClick(R.id.ll_route)
        public void gotoBaiduMap() {
            // The map needs both city and address; with either missing, or no detail yet, it shows
            // a toast instead.
            if (shopDetail == null || TextUtils.isEmpty(shopDetail.getCity_label()) || TextUtils.isEmpty(shopDetail.getAddress())) {
                AppTips.showToast("店铺地址不正确");
                return;
            }
            startActivity(new Intent(mActivity, BaiduMapActivity.class).putExtra("shop", shopDetail));
        }

        @OnClick(R.id.ll_chat)
        public void gotoChat() {
            if (!HApplication.isLogin()) {
                notLogin();
                return;
            }
            // The owner's chat account is known once setData has run.
            if (shopDetail == null) {
                return;
            }

            if (TextUtils.isEmpty(shopDetail.getUser_name())) {
                AppTips.showToast("用户不存在");
                return;
            }

            // The chat account name is the shop owner's user name with a prefix that depends on
            // Constants.DEBUG.
            String userPrifix = "";
            if (Constants.DEBUG) { // 区分 是否联调
                userPrifix = "qa_u_";
            } else {
                userPrifix = "pro_u_";
            }

            // For example, with DEBUG off and user name "shop1" this gives "pro_u_shop1".
            String userId = userPrifix + shopDetail.getUser_name();

            //只能与非自身账户聊天
            if (JMessageClient.getMyInfo() != null) {
                // The own-account check accepts a match on either the chat user name or the
                // nickname.
                if (userId.equals(JMessageClient.getMyInfo().getUserName()) || userId.equals(JMessageClient.getMyInfo().getNickname())) {
                    AppTips.showToast("不能和自己聊天");
                    return;
                }
            }

            Bundle bundle = new Bundle();
            // The chat screen takes its title bar colour from this bundle.
            bundle.putInt("titleBarColor", getResources().getColor(R.color.main_color));//设置标题栏颜色

            ChatActivity.displayActivityBundleMsg(mActivity, userId, bundle);

        }

        @OnClick(R.id.ll_more)
        public void moreEvaluatioin() {
            // Uses shopId, which the detail is loaded for, so it works before setData has run.
            startActivity(new Intent(mActivity, GradeListActivity.class).putExtra("shop_id", shopId));
        }


    }


}
