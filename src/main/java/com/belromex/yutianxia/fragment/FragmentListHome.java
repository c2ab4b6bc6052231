/*
 * Builds the home screen: a header with a banner pager, a horizontal row of recommended shops and
 * three small grids for live rooms, short videos and news, above a paged goods grid with
 * pull-to-refresh and load-more. onViewCreated wires the top-bar buttons, builds the header and
 * the grid, then calls loadData, which sends five header requests whose callbacks each set a
 * completion flag. Only when all five flags are set, by success or by failure, does
 * setLoadTopFinish request a goods page, so goods always load after the header replies. The start
 * field is the shared page cursor that refresh, load-more, failed pages and the payment event
 * move. EventBus registration and the banner timer follow the view's lifetime.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lib.utils.DensityUtil;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.LiveListActivity;
import com.belromex.yutianxia.activity.NewslistActivity;
import com.belromex.yutianxia.activity.SearchActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.ShortVideoListActivity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.adapter.HomeLiveGridAdapter;
import com.belromex.yutianxia.adapter.HomeNewsGridAdapter;
import com.belromex.yutianxia.adapter.HomeShopRecyclerAdapter;
import com.belromex.yutianxia.adapter.HomeVideoGridAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.PayDistributieEvent;
import com.belromex.yutianxia.model.BannerModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.HomeShopModel;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.NewsModel;
import com.belromex.yutianxia.model.ShortVideoModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.RecyclerItemClickListener;
import com.belromex.yutianxia.util.RecyclerItemDecoration;
import com.belromex.yutianxia.util.TimerUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentListHome extends NativeFragment {


    @BindView(R.id.loadmore_gridview)
    GridViewWithHeaderAndFooter loadmoreGridview;
    @BindView(R.id.loadmore_gridview_container)
    LoadMoreGridViewContainer loadmoreGridviewContainer;
    @BindView(R.id.loadmore_gridview_ptrframe)
    PtrClassicFrameLayout loadmoreGridviewPtrframe;

    View header;
    GoodsListAdapter adapter;


    /**
     * 1-based page number of the goods list; refresh and the payment event reset it to 1,
     * load-more adds one, and a failed later page takes it back.
     */
    int start = 1;
    /**
     * Page size sent with each goods request; a reply whose total equals it keeps load-more
     * enabled.
     */
    int pageSize = 10;


    /**
     * Header completion flags: loadData clears all five and each header callback sets its own on
     * success or failure, so setLoadTopFinish waits for every request.
     */
    boolean loadBannerFinish = false;//首页轮播图加载完毕
    boolean loadTopShopFinish = false;//首页推荐店铺加载完毕
    boolean loadLiveFinish = false;
    boolean loadShortVideoFinish = false;
    boolean loadNewsFinish = false;
    //轮播图相关
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Backing list of the banner pager; a successful banner reply replaces it whole, and
     * notifyDataSetChanged then rebuilds the pages.
     */
    List<BannerModel> ads = new ArrayList<>();


    //店铺推荐相关
    HomeShopRecyclerAdapter shopRecyclerAdapter;
    //直播相关
    HomeLiveGridAdapter liveAdapter;
    //视频相关
    HomeVideoGridAdapter videoAdapter;
    //新闻相关
    HomeNewsGridAdapter newsAdapter;


    /**
     * Each tick moves the banner one page on and wraps from the last page to 0; with 3 banners the
     * pages go 0, 1, 2, 0. With no banners getCount() - 1 is -1, so index becomes 0. viewPager
     * stays null until initADHeader runs, and the move is skipped until then.
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (viewPager != null) {
                int index = viewPager.getCurrentItem();
                if (index < viewPager.getAdapter().getCount() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
            }
            // Asks for another tick after 6000 ms whether or not the pager exists yet.
            timerUtil.startTimer(6000);
        }
    }).startTimer(6000);

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_frame_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay paired. The banner timer
        // likewise runs while there is a view.
        EventBus.getDefault().register(this);
        timerUtil.startTimer(6000);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        timerUtil.stopTimer();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_listhome;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Order matters: initView creates the header adapters and the goods adapter that
        // loadData's callbacks fill, so it must run before loadData.
        initFrameLayout();
        initView();
        loadData();
    }

    private void initFrameLayout() {
        rootView.findViewById(R.id.tv_hbuyhelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying help needs a login; otherwise the host, which must be an AbstractActivity
                // or the cast fails, handles the not-logged-in case.
                if (!HApplication.isLogin()) {
                    ((AbstractActivity) mContext).notLogin();
                } else {
                    startActivity(new Intent(mContext, BuyHelperActivity.class));
                }
            }
        });

        rootView.findViewById(R.id.tv_hselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });


        // The search bar and the search button open the same screen.
        rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    public void initView() {
        // The header must exist before addHeaderView below attaches it.
        initADHeader();
        // Horizontal swipes, such as on the banner pager, do not start a pull-to-refresh.
        loadmoreGridviewPtrframe.disableWhenHorizontalMove(true);
        // Keeps the refresh header shown for at least 1000 ms.
        loadmoreGridviewPtrframe.setLoadingMinTime(1000);
        loadmoreGridviewPtrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull is allowed only when the goods grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmoreGridview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and reloads the header first; refreshComplete is
                // called only from the goods reply, so the spinner stays until the goods page
                // arrives or fails.
                start = 1;
                loadData();
            }
        });
        loadmoreGridviewContainer.setAutoLoadMore(true);
        loadmoreGridviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Moves to the next page before asking; the failure path in loadGoodList moves it
                // back.
                start++;
                loadGoodList();
            }
        });
        loadmoreGridview.addHeaderView(header);
        loadmoreGridview.setAdapter(adapter = new GoodsListAdapter(mContext));
        loadmoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    GoodsModel model = adapter.getItem(position - 2);
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("goodsId", model.getItem_id()));
                }
            }
        });
    }


    public View initADHeader() {
        //初始化headerView
        header = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_header, null);

        RelativeLayout adLayout = (RelativeLayout) header.findViewById(R.id.rl_ad);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
        // The banner box is the screen width plus 10 px wide, and its height keeps a 397:720 ratio
        // by integer division; a 1080 px screen gives 1090 wide and 1090*397/720 = 601 high.
        int screenW = DensityUtil.screenWidthInPx(mContext) + 10;
        int viewH = screenW * 397 / 720;
        params.width = screenW;
        params.height = viewH;
        adLayout.setLayoutParams(params);

        viewPager = (ViewPager) header.findViewById(R.id.viewpage);
        viewPager.setAdapter(pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(mContext);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                BannerModel bannerModel = ads.get(position);
                if ("yutianxia".equals("yutianxia")) {
                    Picasso.with(mContext).load(bannerModel.getAd_image()).placeholder(R.drawable.ic_placeholder_ad).noFade().into(view);
                } else
                    Picasso.with(mContext).load(bannerModel.getAd_image()).placeholder(R.drawable.ic_placeholder_homebanner).noFade().into(view);
                // The model rides on the view's tag so the click listener reads the banner this
                // page was made for.
                view.setTag(bannerModel);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerModel model = (BannerModel) v.getTag();
                        // Type shop opens the shop by extra_id and type url opens the web page;
                        // any other type ignores the tap.
                        if ("shop".equals(model.getType())) {
                            startActivity(new Intent(mContext, ShopDetailsAcitvity.class).putExtra("shopId", model.getExtra_id()));
                        }
                        if ("url".equals(model.getType())) {
                            startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", model.getAd_url()));
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // A refresh may bring other banners in the same count, so every page is made again.
                return POSITION_NONE;
            }
        });
        CirclePageIndicator indicator = (CirclePageIndicator) header.findViewById(R.id.page_indicator);
        indicator.setViewPager(viewPager);
        //初始化店铺推荐
        RecyclerView recyclerView = (RecyclerView) header.findViewById(R.id.market_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerItemDecoration(30));
        recyclerView.setAdapter(shopRecyclerAdapter = new HomeShopRecyclerAdapter(mContext));
        // Tapping a shop card opens that shop's details; a long press does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeShopModel model = shopRecyclerAdapter.getItem(position);
                startActivity(new Intent(mContext, ShopDetailsAcitvity.class)
                        .putExtra("shopId", model.getShop_id()));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        //初始化直播
        GridView liveGridView = (GridView) header.findViewById(R.id.homeLiveGrid);
        liveGridView.setAdapter(liveAdapter = new HomeLiveGridAdapter(mContext));
        liveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any live tile opens the full live list rather than the tapped room; the video
                // and news grids below do the same for their own lists.
                startActivity(new Intent(mContext, LiveListActivity.class));

            }
        });
        //初始化视频
        GridView videoGridView = (GridView) header.findViewById(R.id.homeShortVideoGrid);
        videoGridView.setAdapter(videoAdapter = new HomeVideoGridAdapter(mContext));
        videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, ShortVideoListActivity.class));
            }
        });
        //初始化新闻
        GridView homeNewsGrid = (GridView) header.findViewById(R.id.homeNewsGrid);
        homeNewsGrid.setAdapter(newsAdapter = new HomeNewsGridAdapter(mContext));
        homeNewsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, NewslistActivity.class));

            }
        });
        return header;
    }


    /**
     * 加载首页所有需要的轮播图店铺直播视频新闻
     */
    public void loadData() {
        // Flags are cleared before the requests go out, so a refresh waits for all five new
        // replies before the goods page.
        loadBannerFinish = false;
        loadTopShopFinish = false;
        loadLiveFinish = false;
        loadShortVideoFinish = false;
        loadNewsFinish = false;
        // The five requests may finish in any order; every onSuccess and onFail ends by setting
        // its flag and calling setLoadTopFinish, so the last one to finish starts the goods load.
        Api.homeAdBanner(new NSCallback<BannerModel>(mContext, BannerModel.class) {
            @Override
            public void onSuccess(List<BannerModel> t, int total) {
                // The reply list replaces ads, and because getItemPosition returns POSITION_NONE
                // the pager rebuilds every page.
                ads = t;
                pagerAdapter.notifyDataSetChanged();
                loadBannerFinish = true;
                setLoadTopFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure still counts as finished, so one failing section does not block the
                // goods list.
                super.onFail(code, msg);
                loadBannerFinish = true;
                setLoadTopFinish();
            }
        });

        Api.shopRecommend(new NSCallback<HomeShopModel>(mContext, HomeShopModel.class) {
            @Override
            public void onSuccess(List<HomeShopModel> t, int total) {
                shopRecyclerAdapter.setData(t);
                loadTopShopFinish = true;
                setLoadTopFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadTopShopFinish = true;
                setLoadTopFinish();
            }
        });

        Api.getLiveList(0, 4, "hot", new NSCallback<LiveRoom>(mContext, LiveRoom.class) {
            @Override
            public void onSuccess(List<LiveRoom> t, int total) {
                super.onSuccess(t, total);
                liveAdapter.setData(t);
                loadLiveFinish = true;
                setLoadTopFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadLiveFinish = true;
                setLoadTopFinish();
            }
        });
        Api.videoList(0, 4, new NSCallback<ShortVideoModel>(mContext, ShortVideoModel.class) {
            @Override
            public void onSuccess(List<ShortVideoModel> t, int total) {
                super.onSuccess(t, total);
                videoAdapter.setData(t);
                loadShortVideoFinish = true;
                setLoadTopFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadShortVideoFinish = true;
                setLoadTopFinish();
            }
        });
        Api.getNewsList(0, 4, new NSCallback<NewsModel>(mContext, NewsModel.class) {
            @Override
            public void onSuccess(List<NewsModel> t, int total) {
                super.onSuccess(t, total);
                newsAdapter.setData(t);
                loadNewsFinish = true;
                setLoadTopFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadNewsFinish = true;
                setLoadTopFinish();
            }
        });
    }

    private void setLoadTopFinish() {
        // Called after each header reply; true only for the last of the five, which then loads the
        // current goods page.
        if (loadBannerFinish && loadTopShopFinish && loadShortVideoFinish && loadLiveFinish && loadNewsFinish) {
            loadGoodList();
        }
    }


    private void loadGoodList() {
        // The reply goes by the page it asked for, even if a refresh has reset start since.
        final int page = start;
        // Only page and pageSize vary here; the other arguments are fixed empty strings and zeros.
        Api.goodsList("", 0, 0, 0, 0, 0, 0, "", "", "", page, pageSize, "", "", new NSCallback<GoodsModel>(mContext, GoodsModel.class) {
            @Override
            public void onSuccess(List<GoodsModel> t, int total) {
                super.onSuccess(t, total);
                // Ends the pull-to-refresh state that a refresh started.
                loadmoreGridviewPtrframe.refreshComplete();
                // More pages are offered only when total equals pageSize: a total of 10 keeps
                // load-more on, while 7 ends it.
                loadmoreGridviewContainer.loadMoreFinish(false, total == pageSize);
                // Page 1 replaces the list, as after a refresh or the payment event; a later page
                // appends, and one with total 0 adds nothing.
                if (page == 1) {
                    adapter.setData(t);
                } else if (total > 0) {
                    adapter.addData(t);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                loadmoreGridviewPtrframe.refreshComplete();
                // A page that did not come is asked for again by the next load-more.
                if (start > 1) {
                    start--;
                    loadmoreGridviewContainer.loadMoreFinish(false, true);
                }
            }
        });
    }


    /**
     * Delivered on the main thread; a payment event reloads the goods list from page 1 without
     * reloading the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayDistributieEvent(PayDistributieEvent event) {
        start = 1;
        loadGoodList();
    }

}
