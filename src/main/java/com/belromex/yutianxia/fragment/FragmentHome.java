/*
 * Shows the shop home screen: a rotating banner of ads over six grids of price ranges, masters,
 * categories, materials, themes and morals, each tapped into a filtered goods list. onViewCreated
 * wires the header buttons, builds the banner and grid adapters in initView, and only then calls
 * loadData, whose five request callbacks write into those adapters. The same loadData runs again
 * on each pull-to-refresh. A TimerUtil driven by a Handler advances the banner, wrapping to the
 * first page after the last. The timer is stopped in onDestroyView and restarted in onViewCreated.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.belromex.yutianxia.activity.GoodsListAcitvity;
import com.belromex.yutianxia.activity.SearchActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.adapter.HomeCatAdapter;
import com.belromex.yutianxia.adapter.HomeMatAdapter;
import com.belromex.yutianxia.adapter.HomeMorAdapter;
import com.belromex.yutianxia.adapter.HomeMstAdapter;
import com.belromex.yutianxia.adapter.HomePriAdapter;
import com.belromex.yutianxia.adapter.HomeThmAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AllCategoryModel;
import com.belromex.yutianxia.model.BannerModel;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.PriceModel;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.TimerUtil;
import com.belromex.yutianxia.view.CannotRollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends NativeFragment {
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;


    //ads
    @BindView(R.id.headview)
    View header;
    /**
     * Not bound by ID; initADHeader assigns it, and the timer handler checks it for null because
     * ticks can come before that.
     */
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * Starts empty, so the pager shows no pages until the banner request succeeds and replaces
     * this list.
     */
    List<BannerModel> ads = new ArrayList<>();

    //price
    @BindView(R.id.prigrid)
    CannotRollGridView prigrid;
    /**
     * Created in initView; the click listener and the price request callback both read this same
     * instance.
     */
    HomePriAdapter priAdapter;
    //master
    @BindView(R.id.mstgrid)
    CannotRollGridView mstgrid;
    HomeMstAdapter mstAdapter;
    //cat
    @BindView(R.id.catgrid)
    CannotRollGridView catgrid;
    HomeCatAdapter catAdapter;

    //mat
    @BindView(R.id.matgrid)
    CannotRollGridView matgrid;
    HomeMatAdapter matAdapter;
    //thme
    @BindView(R.id.thmgrid)
    CannotRollGridView thmgrid;
    HomeThmAdapter thmAdapter;

    //moral
    @BindView(R.id.morgrid)
    CannotRollGridView morgrid;
    HomeMorAdapter morAdapter;

    @BindView(R.id.ll_morbox)//moral
    LinearLayout ll_morbox;

    /**
     * 定時器: auto-advances the banner every 6 seconds
     */
    TimerUtil timerUtil = new TimerUtil(new Handler() {
        // Runs once per timer tick; with 3 ads on page 2 the index wraps to 0, and with no ads the
        // count test (0 < -1) fails so page 0 is set.
        @Override
        public void handleMessage(Message msg) {

            if (viewPager!=null){
                int index = viewPager.getCurrentItem();
                if (index < viewPager.getAdapter().getCount() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
            }

            // Re-arms the timer from inside each tick so the banner keeps advancing.
            timerUtil.startTimer(6000);
        }
    }).startTimer(6000);

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_frame_home;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // initView must precede loadData, since the request callbacks use pagerAdapter and the
        // grid adapters that initView creates.
        initFrameLayout();
        initView();
        loadData();
        // The banner starts cycling again on a view made after onDestroyView stopped it.
        timerUtil.startTimer(6000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner ticks so they do not keep moving a pager whose view is gone.
        timerUtil.stopTimer();
    }

    private void initFrameLayout() {
        rootView.findViewById(R.id.tv_hbuyhelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy-helper needs a logged-in user; otherwise notLogin runs on the host, which
                // therefore must be an AbstractActivity or the cast fails.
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
        rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    public void initView() {
        initADHeader();//Ad header
        if ("yibahu".equals("yutianxia")) {
            ll_morbox.setVisibility(View.GONE);
        }

        // Keeps the refresh indicator up for at least one second, even when the requests return
        // sooner.
        ptrframe.setLoadingMinTime(1000);
        // Horizontal drags belong to the banner pager, so they must not start a pull-to-refresh.
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        //price
        prigrid.setAdapter(priAdapter = new HomePriAdapter(mContext));
        // Each grid opens GoodsListAcitvity with entryType "home", a title, and its own filter
        // extra; here the filter is the price range rather than an id.
        prigrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PriceModel priceModel = priAdapter.getItem(position);
                Bundle bundle = new Bundle();
                String titleL = "最低价";
                String titleH = "最高价";
                bundle.putString("entryType", "home");
                // a zero bound means "no limit" and is passed as empty
                String minPrice = priceModel.getMin_price() == 0 ? "" : priceModel.getMin_price() + "";
                String maxPrice = priceModel.getMax_price() == 0 ? "" : priceModel.getMax_price() + "";
                // With min 100 and max 0 the extras are "100" and "", giving the title titleL +
                // "100" + " " + titleH with nothing after it.
                String title = titleL + minPrice + " " + titleH + maxPrice;
                bundle.putString("title", title);
                bundle.putString("price", priceModel.getPrice_desc());
                bundle.putString("plowest", minPrice);
                bundle.putString("phighest", maxPrice);
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });

        //master
        mstgrid.setAdapter(mstAdapter = new HomeMstAdapter(mContext));
        // The remaining grids differ only in their extra key (master_id, cat_id, mat_id, thm_id,
        // mor_id) and the name appended to the search title.
        mstgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String title = "搜索:";
                MasterModel masterModel = mstAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType", "home");
                bundle.putInt("master_id", masterModel.getMaster_id());
                bundle.putString("title", title + masterModel.getMaster_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        //cat
        catgrid.setAdapter(catAdapter = new HomeCatAdapter(mContext));
        catgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String title = "搜索:";
                CatModel catModel = catAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType", "home");
                bundle.putInt("cat_id", catModel.getCat_id());
                bundle.putString("title", title + catModel.getCat_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));

            }
        });
        //mat
        matgrid.setAdapter(matAdapter = new HomeMatAdapter(mContext));
        matgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String title = "搜索:";
                MatModel matModel = matAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType", "home");
                bundle.putInt("mat_id", matModel.getMat_id());
                bundle.putString("title", title + matModel.getMat_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        //thm
        thmgrid.setAdapter(thmAdapter = new HomeThmAdapter(mContext));
        thmgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String title = "搜索:";
                ThmModel thmModel = thmAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType", "home");
                bundle.putInt("thm_id", thmModel.getThm_id());
                bundle.putString("title", title + thmModel.getThm_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        morgrid.setAdapter(morAdapter = new HomeMorAdapter(mContext));
        morgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String title = "搜索:";
                MoralModel moralModel = morAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType", "home");
                bundle.putInt("mor_id", moralModel.getMoral_id());
                bundle.putString("title", title + moralModel.getMoral_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Sizes the banner box, then attaches a pager that builds one ImageView per entry in ads and
     * links the circle indicator to it.
     */
    public View initADHeader() {
        RelativeLayout rl_ad = (RelativeLayout) header.findViewById(R.id.rl_ad);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_ad.getLayoutParams();
        // The box is 10 px wider than the screen and keeps a 720:397 ratio; a 1080 px screen gives
        // width 1090 and height 1090*397/720 = 601 after integer division.
        int width = DensityUtil.screenWidthInPx(mContext) + 10;
        int height = width * 397 / 720;
        params.width = width;
        params.height = height;
        rl_ad.setLayoutParams(params);
        viewPager = (ViewPager) header.findViewById(R.id.viewpage);
        viewPager.setAdapter(pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // Reads the field each time, so reassigning ads in loadData is seen after
                // notifyDataSetChanged.
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the ImageView itself, so identity is
                // enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BannerModel advertisementModel = ads.get(position);
                if ("yutianxia".equals("yutianxia")) {
                    Picasso.with(mContext).load(advertisementModel.getAd_image()).placeholder(R.drawable.ic_placeholder_ad).noFade().into(imageView);
                } else {
                    Picasso.with(mContext).load(advertisementModel.getAd_image()).placeholder(R.drawable.ic_placeholder_homebanner).noFade().into(imageView);
                }

                // The page's model travels on the view's tag so the shared click logic acts on the
                // ad actually tapped.
                imageView.setTag(advertisementModel);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerModel advertisementModel = (BannerModel) v.getTag();
                        // Only "shop" and "url" types react to a click; any other type does
                        // nothing.
                        if ("shop".equals(advertisementModel.getType())) {
                            startActivity(new Intent(mContext, ShopDetailsAcitvity.class).putExtra("shopId", advertisementModel.getExtra_id()));
                        }
                        if ("url".equals(advertisementModel.getType())) {
                            Intent it = new Intent(mContext, WebViewActivity.class);
                            it.putExtra("url", advertisementModel.getAd_url());
                            startActivity(it);
                        }
                    }
                });

                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem added, keeping the container in
                // step with the pages the pager holds.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // A reload may bring other ads in the same count, so every page is made again.
                return POSITION_NONE;
            }
        });
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) header.findViewById(R.id.page_indicator);
        // The indicator follows the pager's page count and current position, so its dots change
        // when ads are replaced.
        circlePageIndicator.setViewPager(viewPager);
        return header;
    }

    /**
     * Sends all five home requests one after another without waiting; each callback fills only its
     * own part of the screen.
     */
    public void loadData() {
        Api.homeAdBanner(new NSCallback<BannerModel>(mContext, BannerModel.class) {
            @Override
            public void onSuccess(List<BannerModel> advertisementModels, int total) {
                // Replaces the list reference instead of copying into it; notifyDataSetChanged
                // then rebuilds the pages through getItemPosition.
                ads = advertisementModels;
                pagerAdapter.notifyDataSetChanged();
            }
        });
        Api.getItem3lists(new NSCallback<AllCategoryModel>(mContext, AllCategoryModel.class) {
            @Override
            public void onSuccess(AllCategoryModel allCategoryModel) {
                // Only the category request ends the pull-to-refresh, whether it succeeds or fails,
                // regardless of how the other four requests turn out.
                ptrframe.refreshComplete();
                // One category response feeds three grids: materials, categories and themes.
                matAdapter.setData(allCategoryModel.getMaterial());
                catAdapter.setData(allCategoryModel.getCategory());
                thmAdapter.setData(allCategoryModel.getTheme());
            }

            @Override
            public void onFail(int code, String msg) {
                // Keeps the base failure handling and still ends the refresh so the indicator does
                // not stay showing.
                super.onFail(code, msg);
                ptrframe.refreshComplete();
            }
        });
        Api.moralList(new NSCallback<MoralModel>(mContext, MoralModel.class) {
            @Override
            public void onSuccess(List<MoralModel> models, int total) {
                // Success replaces the whole list in the morals grid.
                morAdapter.setData(models);
            }
        });
        Api.masterList(new NSCallback<MasterModel>(mContext, MasterModel.class) {
            @Override
            public void onSuccess(List<MasterModel> models, int total) {
                // Success replaces the whole list in the masters grid.
                mstAdapter.setData(models);
            }
        });
        Api.priceList(new NSCallback<PriceModel>(mContext, PriceModel.class) {
            @Override
            public void onSuccess(List<PriceModel> models, int total) {
                // Success replaces the whole list in the price-range grid that the price click
                // handler reads.
                priAdapter.setData(models);
            }
        });
    }
}
