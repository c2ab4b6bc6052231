/*
 * Drives the browsing screens under Robolectric against the local app server that AppTestBase
 * starts: the home and category tabs, goods lists, search, goods details and the photo viewer.
 * Helpers unwrap header and footer adapters to read GoodsModel rows, fake the end of a scroll and
 * a released pull, and read private fields by reflection to check the banner timer and the video
 * player. A test usually opens a screen with open(), lets network answers arrive with waitFor or
 * settle, acts on views and then compares what is shown with server.db rows. failPath and
 * restoreRoutes make an api path fail, and whileHeld delays one reply so that a user action lands
 * before it.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.GoodsListAcitvity;
import com.belromex.yutianxia.activity.LiveListActivity;
import com.belromex.yutianxia.activity.LoginActivity;
import com.belromex.yutianxia.activity.NewslistActivity;
import com.belromex.yutianxia.activity.PhotoScanActivity;
import com.belromex.yutianxia.activity.PublishActivity;
import com.belromex.yutianxia.activity.SearchActivity;
import com.belromex.yutianxia.activity.ShortVideoListActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.fragment.FragmentHome;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;
import com.lib.utils.FileUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits the server start, the per-test reset, the route restore and the closing of opened
 * screens from AppTestBase; screens built here with Robolectric.buildActivity are not in that
 * list, so those tests destroy their own controller in a finally block.
 */
public class BrowseTest extends AppTestBase {


    /**
     * A bare activity used only as the context for loginAs and NSCallback; it is not added to the
     * opened list, so closeScreens never touches it.
     */
    static Activity plain() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Lists with header or footer views wrap their data adapter, and the wrapper's count and
     * positions include those extra slots; unwrapping leaves only the data rows, while item clicks
     * still use the raw, wrapped positions.
     */
    static ListAdapter inner(AdapterView<?> grid) {
        ListAdapter a = (ListAdapter) grid.getAdapter();
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Each data item is cast to GoodsModel, so this fits only adapters that hold goods; a shop or
     * news adapter would throw here.
     */
    static List<GoodsModel> goods(AdapterView<?> grid) {
        List<GoodsModel> out = new ArrayList<>();
        ListAdapter a = inner(grid);
        for (int i = 0; i < a.getCount(); i++) out.add((GoodsModel) a.getItem(i));
        return out;
    }

    /**
     * The ids come back in adapter order, which lets two screens be compared page by page and not
     * only as sets.
     */
    static List<Integer> ids(AdapterView<?> grid) {
        List<Integer> out = new ArrayList<>();
        for (GoodsModel m : goods(grid)) out.add(m.getItem_id());
        return out;
    }

    /** Scrolls the grid to its end as a finger would: the load-more container then asks for the next page. */
    static void scrollToEnd(AbsListView grid) {
        // The shadow returns the listener that the load-more container installed, so the calls
        // below reach the screen's own paging code.
        AbsListView.OnScrollListener l = shadowOf(grid).getOnScrollListener();
        // n counts the wrapped adapter, so the reported visible count equals the total and the
        // last slot counts as shown; onScroll is followed by the idle state, the order in which a
        // finished fling reports them.
        int n = grid.getAdapter().getCount();
        l.onScroll(grid, 0, n, n);
        l.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // settle waits until the page request and its callback are done, so the caller can read
        // the new count right away.
        settle();
    }

    /**
     * The frame's handler, as a released pull calls it, from the time the pull starts loading (the
     * frame's own scroll animation would spin forever on the paused looper's frozen clock).
     */
    static void pullToRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        try {
            // Setting the loading start time to now makes the frame time this load from here, as
            // it would when a released pull starts loading.
            java.lang.reflect.Field start = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mLoadingStartTime");
            start.setAccessible(true);
            start.setLong(frame, System.currentTimeMillis());
            // The handler is the one the screen registered; calling onRefreshBegin directly starts
            // the screen's reload without the frame's scroll animation.
            java.lang.reflect.Field f = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            f.setAccessible(true);
            ((in.srain.cube.views.ptr.PtrHandler) f.get(frame)).onRefreshBegin(frame);
        } catch (ReflectiveOperationException e) {
            // A missing field or handler ends the test with an error instead of quietly skipping
            // the refresh.
            throw new AssertionError(e);
        }
    }

    /** Scrolls the details list to its footer (so the footer is on screen) and returns it. */
    static View footer(ListView lv) {
        // The last raw index is the footer slot, past every data row.
        int last = lv.getAdapter().getCount() - 1;
        // Selecting the footer and idling lets the list lay out with the footer on screen, as the
        // doc comment requires.
        lv.setSelection(last);
        idle(100);
        // Later clicks and text reads in the tests go through the view returned here.
        return lv.getAdapter().getView(last, null, lv);
    }

    static Intent tapItem(Activity a, AdapterView<?> grid, int position) {
        // A null view and id 0 are enough for the list's item click listener, which gets the raw
        // position with header slots counted.
        grid.performItemClick(null, position, 0);
        // next() pops the next started intent in order, and gives null if the click started
        // nothing.
        return next(a);
    }

    static String target(Intent i) {
        // Throws on a null intent, so a click that opened nothing fails at the check that uses
        // this.
        return i.getComponent().getClassName();
    }

    /** Publishes a goods row of shop 1 through the app's own request, as 13800000001. */
    static int publish(String name, int number) {
        // The publish request needs a logged-in user, so the bare activity logs in first; the
        // app's current user stays this publisher afterwards.
        Activity a = plain();
        loginAs(a, "13800000001");
        Map<String, String> p = new HashMap<>();
        p.put("item_name", name);
        p.put("item_desc", "test " + name);
        // Copies the image value of seed goods 1, so the new row carries an image field the server
        // already holds for shop 1.
        p.put("item_img", server.db.find("goods", "item_id", 1).get("item_img").toString());
        p.put("item_number", "" + number);
        p.put("shop_price", "123");
        // A one-slot array lets the anonymous callback hand the insert id back; waitFor runs the
        // main looper until onSuccess has stored it, or fails after ten seconds.
        final String[] id = new String[1];
        Api.publishGoods(p, new NSCallback<CommonModel>(a, CommonModel.class) {
            @Override
            public void onSuccess(CommonModel m) {
                id[0] = m.getInsertId();
            }
        });
        waitFor(() -> id[0] != null);
        // The server returns the new id as a string; a non-numeric id would throw here.
        return Integer.parseInt(id[0]);
    }

    static AbsListView goodsGrid(Activity a) {
        // The goods list screen and the home fragment both use this grid id, so the same helpers
        // serve both.
        return (AbsListView) a.findViewById(R.id.loadmore_gridview);
    }

    @Test
    public void homeTabPagesRefreshesAndOpensItsScreens() {
        MainActivity main = open(MainActivity.class);
        // Tab fragments are found by the tags the tabs were added with.
        View root = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
        AbsListView grid = (AbsListView) root.findViewById(R.id.loadmore_gridview);
        // The first page holds ten goods.
        waitFor(() -> inner(grid).getCount() == 10);
        int total = server.db.table("goods").size();
        // At most six more pages are asked for, and the loop stops as soon as every row is shown;
        // with 25 rows the counts go 10, 20, 25 and the loop ends after two scrolls.
        for (int k = 0; k < 6 && inner(grid).getCount() < total; k++) scrollToEnd(grid);
        assertEquals(total, inner(grid).getCount());
        GoodsModel first = goods(grid).get(0);
        // Builds the first cell afresh and checks that it shows the name of the first goods.
        assertTrue(text(inner(grid).getView(0, null, grid)).contains(first.getItem_name()));
        // pull to refresh: page 1 again
        pullToRefresh((in.srain.cube.views.ptr.PtrFrameLayout) root.findViewById(R.id.loadmore_gridview_ptrframe));
        // A refresh asks for page 1 again, so the count goes back to ten.
        waitFor(() -> inner(grid).getCount() == 10);
        // the first goods cell (grid position 2, after the two-slot header row) opens its details
        Intent details = tapItem(main, (AdapterView<?>) grid, 2);
        // Raw position 2 therefore maps to goods index 0, whose id the details intent must carry.
        assertEquals(GoodsDetailsActivity.class.getName(), target(details));
        assertEquals(first.getItem_id(), details.getIntExtra("goodsId", 0));
        // live, video and news grids
        AdapterView<?> news = (AdapterView<?>) root.findViewById(R.id.homeNewsGrid);
        // The news grid shows at most four news rows.
        assertEquals(Math.min(4, server.db.table("news").size()), news.getAdapter().getCount());
        // Position 0 of the live and short-video grids opens their list screens.
        assertEquals(LiveListActivity.class.getName(), target(tapItem(main, (AdapterView<?>) root.findViewById(R.id.homeLiveGrid), 0)));
        assertEquals(ShortVideoListActivity.class.getName(), target(tapItem(main, (AdapterView<?>) root.findViewById(R.id.homeShortVideoGrid), 0)));
        assertEquals(NewslistActivity.class.getName(), target(tapItem(main, news, 0)));
        // search buttons, and buy helper (log in first)
        root.findViewById(R.id.tv_hselect).performClick();
        // next() consumes intents one by one, so each check has to come right after its click.
        assertEquals(SearchActivity.class.getName(), target(next(main)));
        root.findViewById(R.id.tv_hbuyhelp).performClick();
        // Without a logged-in user the buy-help button sends the user to log in first.
        assertEquals(LoginActivity.class.getName(), target(next(main)));
        // Logging in on the main screen sets the app-wide user, so the same button then opens the
        // buy helper.
        loginAs(main, "13800000003");
        root.findViewById(R.id.tv_hbuyhelp).performClick();
        assertEquals(BuyHelperActivity.class.getName(), target(next(main)));
    }

    /** Counts the refreshes that the frame is told are over. */
    static int[] completions(PtrFrameLayout frame) {
        // The one-slot array is returned live, so the caller reads it after the callbacks have
        // counted.
        final int[] n = new int[1];
        frame.addPtrUIHandler(new PtrUIHandler() {
            public void onUIReset(PtrFrameLayout f) {}
            public void onUIRefreshPrepare(PtrFrameLayout f) {}
            public void onUIRefreshBegin(PtrFrameLayout f) {}
            // Only completion is counted, so a refresh whose request failed but which still ended
            // counts once.
            public void onUIRefreshComplete(PtrFrameLayout f) { n[0]++; }
            public void onUIPositionChange(PtrFrameLayout f, boolean touch, byte status, PtrIndicator i) {}
        });
        return n;
    }

    static ViewPager pager(Fragment home) {
        // Reads the fragment's private pager; a rebuilt view brings a new pager, so callers read
        // it again after the view comes back.
        return ReflectionHelpers.getField(home, "viewPager");
    }

    /** Whether the page's banner timer has its next tick pending. */
    static boolean ticking(Fragment home) {
        // The timer's handler and task are private fields; hasCallbacks is true only while the
        // next tick is posted.
        Object timer = ReflectionHelpers.getField(home, "timerUtil");
        android.os.Handler handler = ReflectionHelpers.getField(timer, "handler");
        return handler.hasCallbacks(ReflectionHelpers.<Runnable>getField(timer, "task"));
    }

    /** The banner timer stops while the page's view is away, and the two banners take turns again once it is back. */
    static void bannerStopsAwayAndGoesOnBack(Fragment home, Runnable away, Runnable back) {
        // The banner adapter has two pages once the banner request has answered.
        waitFor(() -> pager(home).getAdapter().getCount() == 2);
        assertTrue(ticking(home));
        away.run();
        // settle lets the tab switch or detach finish, with any calls it sets off, before the
        // timer is checked.
        settle();
        assertFalse(ticking(home));
        back.run();
        settle();
        // The pager is read again because coming back may have built a new view.
        ViewPager again = pager(home);
        waitFor(() -> again.getAdapter().getCount() == 2);
        int now = again.getCurrentItem();
        // Idling 6100 ms of looper time must flip the banner once between its two pages: from item
        // 0 the check wants 1, from 1 it wants 0; two ticks in that time would bring it back and
        // fail the check.
        idle(6100);
        assertEquals(1 - now, again.getCurrentItem());
    }

    @Test
    public void homeBannerStopsWhileAnotherTabIsShown() {
        MainActivity main = open(MainActivity.class);
        // Child 1 is the second tab and child 0 the home tab; clicking a tab hides the home page
        // and then brings it back.
        TabWidget tabs = ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget();
        bannerStopsAwayAndGoesOnBack(main.getSupportFragmentManager().findFragmentByTag("首页"),
                () -> tabs.getChildAt(1).performClick(), () -> tabs.getChildAt(0).performClick());
    }

    @Test
    public void aFailedGoodsPageEndsTheRefreshAndIsAskedForAgain() throws Exception {
        MainActivity main = open(MainActivity.class);
        View root = main.getSupportFragmentManager().findFragmentByTag("首页").getView();
        AbsListView grid = (AbsListView) root.findViewById(R.id.loadmore_gridview);
        PtrFrameLayout frame = (PtrFrameLayout) root.findViewById(R.id.loadmore_gridview_ptrframe);
        waitFor(() -> inner(grid).getCount() == 10);
        int[] done = completions(frame);
        // Goods page requests now answer with a server error until restoreRoutes runs.
        failPath("/itemlist");
        pullToRefresh(frame);
        settle();
        idle(1000);
        // The failed refresh still has to end the pull, exactly once.
        assertEquals(1, done[0]);
        // Asks for page 2 while the path still fails, so that page load fails too.
        scrollToEnd(grid);
        // Puts the real route back in the middle of the test; the @After call then finds nothing
        // left to restore.
        restoreRoutes();
        int total = server.db.table("goods").size();
        // Every row must still be reached, so the failed page is asked for again; had the page
        // number moved on after the failure, one page of rows would be missing and the count would
        // stay below total.
        for (int k = 0; k < 6 && inner(grid).getCount() < total; k++) scrollToEnd(grid);
        assertEquals(total, inner(grid).getCount());
    }

    /** FragmentHome, the home page that no tab shows, on a screen of its own. */
    static FragmentHome otherHome(FragmentActivity host) {
        // A new FragmentHome in the content view of a plain host; commitNow runs the add at once,
        // so its view exists before settle loads its data.
        FragmentHome home = new FragmentHome();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        return home;
    }

    @Test
    public void otherHomePageBannerStopsWithItsView() {
        // The host is built directly and is not in the opened list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentHome home = otherHome(host);
        // Detach removes the fragment's view but keeps the fragment, and attach builds the view
        // again, which is why the helper reads the pager again.
        bannerStopsAwayAndGoesOnBack(home,
                () -> host.getSupportFragmentManager().beginTransaction().detach(home).commitNow(),
                () -> host.getSupportFragmentManager().beginTransaction().attach(home).commitNow());
    }

    @Test
    public void otherHomePageEndsARefreshWhoseCategoriesFail() {
        FragmentHome home = otherHome(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // On this page the pull frame has the id ptrframe, unlike the goods grid frame of the home
        // tab.
        PtrFrameLayout frame = (PtrFrameLayout) home.getView().findViewById(R.id.ptrframe);
        int[] done = completions(frame);
        // With the categories request failing, the refresh must still end once.
        failPath("/getItem3lists");
        pullToRefresh(frame);
        settle();
        idle(1000);
        assertEquals(1, done[0]);
    }

    @Test
    public void categoryGridsOpenFilteredGoodsLists() {
        MainActivity main = open(MainActivity.class);
        ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        settle();
        View root = main.getSupportFragmentManager().findFragmentByTag("分类").getView();
        // Each of the three grids opens a goods list filtered in its own way.
        int[] grids = {R.id.catgrid, R.id.morgrid, R.id.prigrid};
        waitFor(() -> ((AdapterView<?>) root.findViewById(R.id.catgrid)).getAdapter().getCount() > 0);
        // The category grid shows one cell per categories row.
        assertEquals(server.db.table("categories").size(), ((AdapterView<?>) root.findViewById(R.id.catgrid)).getAdapter().getCount());
        for (int g : grids) {
            AdapterView<?> grid = (AdapterView<?>) root.findViewById(g);
            waitFor(() -> grid.getAdapter().getCount() > 0);
            // Position 1 is tapped in each grid, and the intent must mark the list as opened from
            // home.
            Intent i = tapItem(main, grid, 1);
            assertEquals("home", i.getStringExtra("entryType"));
            // open() settles, but the grid is waited on again in case its first page is still on
            // its way.
            GoodsListAcitvity list = open(GoodsListAcitvity.class, i);
            waitFor(() -> inner(goodsGrid(list)).getCount() > 0);
            // Each listed goods must match the filter the intent carries: the same cat_id, the
            // same mor_id, or a price within plowest and phighest, both given as strings; with
            // "5000" and "20000" a price of 6000 passes.
            for (GoodsModel m : goods(goodsGrid(list))) {
                if (g == R.id.catgrid) assertEquals(i.getIntExtra("cat_id", -1), m.getCat_id());
                if (g == R.id.morgrid) assertEquals(i.getIntExtra("mor_id", -1), m.getMoral_id());
                if (g == R.id.prigrid) assertTrue(m.getShop_price() >= Float.parseFloat(i.getStringExtra("plowest"))
                        && m.getShop_price() <= Float.parseFloat(i.getStringExtra("phighest")));
            }
            // The title extra must appear somewhere in the list screen's text.
            assertTrue(text(list.getWindow().getDecorView()).contains(i.getStringExtra("title")));
        }
        AdapterView<?> prices = (AdapterView<?>) root.findViewById(R.id.prigrid);
        // The last price cell, the highest range, opens a list whose shop strip must hold only
        // shop 1.
        GoodsListAcitvity top = open(GoodsListAcitvity.class, tapItem(main, prices, prices.getAdapter().getCount() - 1));
        AdapterView<?> shops = (AdapterView<?>) top.findViewById(R.id.shoplist_grid);
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        assertEquals("only shop 1 has goods of 20000 and more", 1, shops.getAdapter().getCount());
        assertEquals(1, ((ShopModel) shops.getAdapter().getItem(0)).getShop_id());
    }

    @Test
    public void goodsListSortsPagesAndShowsShops() {
        // Entry type home with no filter extras, so the list covers all goods.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsListAcitvity.class)
                .putExtra("entryType", "home").putExtra("title", "全部");
        GoodsListAcitvity list = open(GoodsListAcitvity.class, i);
        AbsListView grid = goodsGrid(list);
        waitFor(() -> inner(grid).getCount() == 10);
        AdapterView<?> shops = (AdapterView<?>) list.findViewById(R.id.shoplist_grid);
        // A shop counts when its status is 1 and at least one goods row belongs to it, which is
        // how many shops the strip must show.
        int open = 0;
        for (Map<String, Object> s : server.db.table("shops")) {
            if (Db.num(s.get("status")) == 1 && server.db.find("goods", "shop_id", s.get("shop_id")) != null) open++;
        }
        assertEquals(open, shops.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_showshop).getVisibility());
        // Lowest and highest prices over all goods, for the two sort directions.
        float min = Float.MAX_VALUE, max = 0;
        for (Map<String, Object> g : server.db.table("goods")) {
            min = Math.min(min, (float) Db.dbl(g.get("shop_price")));
            max = Math.max(max, (float) Db.dbl(g.get("shop_price")));
        }
        TextView price = (TextView) list.findViewById(R.id.tv_tab_price);
        // The first click on the price tab must put the cheapest goods first, the second click the
        // dearest.
        price.performClick();
        settle();
        // A delta of 0.01 allows for the float the app parses from the server.
        assertEquals(min, goods(grid).get(0).getShop_price(), 0.01);
        price.performClick();
        settle();
        assertEquals(max, goods(grid).get(0).getShop_price(), 0.01);
        scrollToEnd(grid);
        // One scroll adds a second page, so twenty rows are shown, or fewer if the table is
        // smaller.
        assertEquals(Math.min(20, server.db.table("goods").size()), inner(grid).getCount());
        List<GoodsModel> shown = goods(grid);
        // Prices must not rise anywhere across both pages, so page 2 keeps the descending order.
        for (int k = 1; k < shown.size(); k++) assertTrue(shown.get(k - 1).getShop_price() >= shown.get(k).getShop_price());
        list.findViewById(R.id.tv_tab_general).performClick();
        settle();
        // The general tab reloads from page 1, so ten rows again.
        assertEquals(10, inner(grid).getCount());
        // Raw position 3 maps to goods index 1, two slots ahead of the goods as on the home grid.
        Intent details = tapItem(list, (AdapterView<?>) grid, 3);
        assertEquals(GoodsDetailsActivity.class.getName(), target(details));
        assertEquals(goods(grid).get(1).getItem_id(), details.getIntExtra("goodsId", 0));
    }

    @Test
    public void goodsListLoadsWhenTheShopsFail() {
        // The shop request fails from the start, before the screen is opened.
        failPath("/recommend_shop");
        GoodsListAcitvity list = open(GoodsListAcitvity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsListAcitvity.class).putExtra("entryType", "home").putExtra("title", "全部"));
        // open() has already settled, so the ten goods are checked without waiting.
        assertEquals(10, inner(goodsGrid(list)).getCount());
        // The latest dialog, the screen's loading dialog, must have been closed although one
        // request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsListFailedPageIsAskedForAgain() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsListAcitvity.class).putExtra("title", "全部");
        // A first screen loads page 2 without trouble and gives the twenty ids the second screen
        // must match.
        AbsListView want = goodsGrid(open(GoodsListAcitvity.class, i));
        scrollToEnd(want);
        AbsListView grid = goodsGrid(open(GoodsListAcitvity.class, i));
        failPath("/itemlist");
        // On the second screen page 2 fails and the grid stays at ten.
        scrollToEnd(grid);
        assertEquals(10, inner(grid).getCount());
        restoreRoutes();
        // After the route is back, one more scroll must bring exactly the same twenty ids in the
        // same order; a skipped or repeated page would differ.
        scrollToEnd(grid);
        assertEquals(20, ids(want).size());
        assertEquals(ids(want), ids(grid));
    }

    @Test
    public void searchShowsOnlyMatchingGoods() {
        SearchActivity search = open(SearchActivity.class);
        AdapterView<?> cat = (AdapterView<?>) search.findViewById(R.id.catgrid);
        AdapterView<?> mat = (AdapterView<?>) search.findViewById(R.id.matgrid);
        AdapterView<?> thm = (AdapterView<?>) search.findViewById(R.id.thmgrid);
        // The three filter grids load from separate requests, so all three are waited on before
        // any is tapped.
        waitFor(() -> cat.getAdapter().getCount() > 0 && mat.getAdapter().getCount() > 0 && thm.getAdapter().getCount() > 0);
        cat.performItemClick(null, 3, 0);   // cat_id 4
        mat.performItemClick(null, 1, 0);   // mat_id 2
        thm.performItemClick(null, 2, 0);   // thm_id 3
        ((TextView) search.findViewById(R.id.et_search)).setText("翡翠");
        ((TextView) search.findViewById(R.id.et_plowest)).setText("5000");
        ((TextView) search.findViewById(R.id.et_phighest)).setText("20000");
        search.findViewById(R.id.btn_submit).performClick();
        // Submitting starts the goods list with the search extras, and that intent is opened here.
        GoodsListAcitvity list = open(GoodsListAcitvity.class, next(search));
        waitFor(() -> inner(goodsGrid(list)).getCount() > 0);
        List<Integer> want = new ArrayList<>();
        for (Map<String, Object> g : server.db.table("goods")) {
            // The expected ids use the same filters as the search: the keyword in the name or
            // description, joined with a space, the three ids, and prices with both bounds
            // included.
            String t = g.get("item_name") + " " + g.get("item_desc");
            double p = Db.dbl(g.get("shop_price"));
            if (t.contains("翡翠") && Db.num(g.get("cat_id")) == 4 && Db.num(g.get("mat_id")) == 2
                    && Db.num(g.get("thm_id")) == 3 && p >= 5000 && p <= 20000) want.add(Db.num(g.get("item_id")));
        }
        List<Integer> got = new ArrayList<>();
        for (GoodsModel m : goods(goodsGrid(list))) got.add(m.getItem_id());
        // Compared as lists, so the app must keep the table order of the matching rows.
        assertEquals(want, got);
        // The screen's text must show the search label with the keyword.
        assertTrue(text(list.getWindow().getDecorView()).contains("搜索:翡翠 "));
    }

    @Test
    public void goodsDetailsLikesCollectsAndOwnerActions() {
        // nanoTime keeps the name unique among rows left by earlier tests on the same server.
        String name = "详情测试" + System.nanoTime();
        int id = publish(name, 2);
        // The viewer is a user other than the publisher; the history check below expects user 3.
        loginAs(plain(), "13800000003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", id);
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class, i);
        ListView lv = (ListView) d.findViewById(R.id.listview);
        // Two data rows once the goods reply has arrived.
        waitFor(() -> inner(lv).getCount() == 2);
        // Opening details as a logged-in user stores a history row with that user's id.
        Map<String, Object> history = server.db.find("history", "target_id", id);
        assertEquals(3, Db.num(history.get("user_id")));
        View header = lv.getAdapter().getView(0, null, lv);
        // The header shows the name of shop 1, the publisher's shop.
        assertTrue(text(header).contains(server.db.find("shops", "shop_id", 1).get("shop_name").toString()));
        View footer = footer(lv);
        // The footer shows the description that publish set, "test " plus the name.
        assertTrue(text(footer).contains("test " + name));
        // images open the photo viewer at the tapped index
        Intent photo = tapItem(d, lv, 2);
        // Raw position 2 is the second data row, so the viewer opens at index 1.
        assertEquals(PhotoScanActivity.class.getName(), target(photo));
        assertEquals(1, photo.getIntExtra("index", -1));
        // collect, then uncollect
        TextView collect = (TextView) d.findViewById(R.id.tv_collect);
        // Collecting and then uncollecting must flip the label and move favourite_number from 1
        // back to 0.
        collect.performClick();
        settle();
        assertEquals("已收藏", collect.getText().toString());
        assertEquals(1, Db.num(server.db.find("goods", "item_id", id).get("favourite_number")));
        collect.performClick();
        settle();
        assertEquals("收藏", collect.getText().toString());
        assertEquals(0, Db.num(server.db.find("goods", "item_id", id).get("favourite_number")));
        // like
        footer.findViewById(R.id.tv_nice).performClick();
        AdapterView<?> nices = (AdapterView<?>) footer.findViewById(R.id.nicelist);
        // The like list fills from the server reply, so it is waited on before the count label is
        // read.
        waitFor(() -> nices.getAdapter().getCount() == 1);
        assertEquals("1", ((TextView) footer.findViewById(R.id.tv_nice)).getText().toString());
        // The stored like belongs to user 3, the viewer.
        assertEquals(3, Db.num(server.db.find("nices", "item_id", id).get("user_id")));
        // the owner: edit, mark sold, delete
        loginAs(d, "13800000001");
        GoodsDetailsActivity own = open(GoodsDetailsActivity.class, i);
        ListView olv = (ListView) own.findViewById(R.id.listview);
        waitFor(() -> inner(olv).getCount() == 2);
        View ofooter = footer(olv);
        // Only the owner sees the delete action.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        // For the owner the buy button opens the editor, with the goods passed as a serialized
        // GoodsModel.
        ofooter.findViewById(R.id.bt_buynow).performClick();
        Intent edit = next(own);
        assertEquals(PublishActivity.class.getName(), target(edit));
        assertEquals(id, ((GoodsModel) edit.getSerializableExtra("goodsModel")).getItem_id());
        own.findViewById(R.id.tv_selled).performClick();
        // The sold action asks for confirmation; the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Marking as sold sets item_number to 0, changes the buy button's label and hides the sold
        // action.
        assertEquals(0, Db.num(server.db.find("goods", "item_id", id).get("item_number")));
        assertEquals("已售", ((TextView) ofooter.findViewById(R.id.bt_buynow)).getText().toString());
        assertEquals(View.GONE, own.findViewById(R.id.tv_selled).getVisibility());
        // Delete asks for confirmation too; afterwards the row is gone, a toast reports it and the
        // screen finishes.
        own.findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(server.db.find("goods", "item_id", id));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(own.isFinishing());
    }

    static Intent details(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", id);
    }

    /** Goods of shop 1 with a video the player can prepare. */
    static int videoGoods() {
        // One unit of a new goods row of shop 1.
        int id = publish("视频测试" + System.nanoTime(), 1);
        String url = server.url() + "/media/clip.mp4";
        // Edits the stored row in place, so later item replies carry the video url.
        server.db.find("goods", "item_id", id).put("item_video", url);
        // Robolectric's media player prepares only sources registered with media info; 1000 is the
        // duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return id;
    }

    static View header(Activity a) {
        // Slot 0 of the details list is the header with the video surface and play button.
        ListView lv = (ListView) a.findViewById(R.id.listview);
        return lv.getAdapter().getView(0, null, lv);
    }

    /** The system makes (or drops) the surface of the details header's video. */
    static void surface(Activity a, boolean created) {
        SurfaceView view = (SurfaceView) header(a).findViewById(R.id.surface);
        // The fake holder lists the callbacks the screen registered, and each gets the event the
        // system would send.
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) cb.surfaceCreated(view.getHolder());
            else cb.surfaceDestroyed(view.getHolder());
        }
    }

    /** Keeps the server's answer to the api path waiting while the body runs, then lets it go. */
    static void whileHeld(String path, Runnable body) {
        // The server's route table is private, so it is reached by reflection.
        Map<String, appserver.Route> routes = ReflectionHelpers.getField(server, "routes");
        appserver.Route real = routes.get(path);
        // The latch blocks the server thread that answers this path; the await gives up after ten
        // seconds, so an unreleased reply still arrives.
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        routes.put(path, c -> {
            try {
                gate.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Once released, the real route answers the held request.
            return real.handle(c);
        });
        try {
            body.run();
        } finally {
            // The finally releases the latch and puts the real route back even if the body throws;
            // the held reply then arrives on the next settle.
            gate.countDown();
            routes.put(path, real);
        }
    }

    static MediaPlayer player(GoodsDetailsActivity d) {
        // The player is a private field of the details header view, so each call reads whichever
        // player is current.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(d, "headerView"), "player");
    }

    @Test
    public void goodsVideoWhoseSurfaceCameBeforeTheReplyPlays() {
        // Built directly, not through open(), so setup can run while the reply is held; the
        // finally destroys it since closeScreens does not know it.
        ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class, details(videoGoods()));
        try {
            // The surface is created while the shop reply is still held, so the surface exists
            // before the reply.
            whileHeld("/shop", () -> surface(c.setup().get(), true));
            settle();
            // After the reply, tapping play must start the player.
            header(c.get()).findViewById(R.id.iv_play).performClick();
            assertTrue(player(c.get()).isPlaying());
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void goodsVideoPlayerGoesWithItsSurface() {
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class, details(videoGoods()));
        surface(d, true);
        MediaPlayer first = player(d);
        header(d).findViewById(R.id.iv_play).performClick();
        assertTrue(first.isPlaying());
        // Dropping the surface must release the player, which ends in the END state, and show the
        // play button again.
        surface(d, false);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(View.VISIBLE, header(d).findViewById(R.id.iv_play).getVisibility());
        surface(d, true);
        // A new surface brings a new player; the idle lets it prepare, since preparation is set to
        // take 0 ms.
        idle(10);
        header(d).findViewById(R.id.iv_play).performClick();
        // player() is read again because the first one was released.
        assertTrue(player(d).isPlaying());
    }

    @Test
    public void goodsShareBeforeTheReplyWaitsForIt() {
        // Seed goods 1 is used, and its item reply is held while the screen opens.
        ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class, details(1));
        try {
            // The first share tap comes before the goods reply has arrived.
            whileHeld("/item", () -> c.setup().get().findViewById(R.id.tv_share).performClick());
            settle();
            // Once the reply is in, a share tap must show the share dialog.
            c.get().findViewById(R.id.tv_share).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof com.belromex.yutianxia.view.dialog.SelectShareDialog);
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void goodsBuyWithEmptyCountAsksForIt() {
        int id = publish("数量测试" + System.nanoTime(), 2);
        // A user other than the publisher, so the footer button is buy and not edit.
        loginAs(plain(), "13800000003");
        View footer = footer((ListView) open(GoodsDetailsActivity.class, details(id)).findViewById(R.id.listview));
        ((TextView) footer.findViewById(R.id.et_number)).setText("");
        footer.findViewById(R.id.bt_buynow).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsEmptyCountPlusGivesOneAndMinusGivesOne() {
        int id = publish("数量测试" + System.nanoTime(), 2);
        View footer = footer((ListView) open(GoodsDetailsActivity.class, details(id)).findViewById(R.id.listview));
        TextView count = (TextView) footer.findViewById(R.id.et_number);
        // Both buttons are tried from an empty field, and each must leave "1".
        for (int button : new int[]{R.id.iv_count_add, R.id.iv_count_sub}) {
            count.setText("");
            footer.findViewById(button).performClick();
            idle(10);
            assertEquals("1", count.getText().toString());
        }
    }

    @Test
    public void photoViewerSwipesAndSavesTheShownImage() throws Exception {
        // item_img is a comma-separated list of urls; goods 2 has two, as the page count below
        // checks.
        String[] urls = server.db.find("goods", "item_id", 2).get("item_img").toString().split(",");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoScanActivity.class)
                .putExtra("imgs", new ArrayList<>(Arrays.asList(urls)));
        PhotoScanActivity p = open(PhotoScanActivity.class, i);
        ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Shows the second image, which the save button must store.
        pager.setCurrentItem(1);
        File dir = new File(FileUtil.getCacheFolderPath());
        // The file count of the cache folder before saving, to see one new file afterwards.
        int before = dir.list().length;
        p.findViewById(R.id.tv_savephoto).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = dir.listFiles();
        assertEquals(before + 1, files.length);
        // Sorted by name, the last file is taken as the saved one.
        Arrays.sort(files);
        java.io.ByteArrayOutputStream want = new java.io.ByteArrayOutputStream();
        // The expected bytes are read straight from the image url, and the saved file must match
        // them byte for byte.
        try (InputStream in = new URL(urls[1]).openStream()) {
            for (int b; (b = in.read()) != -1; ) want.write(b);
        }
        assertArrayEquals(want.toByteArray(), Files.readAllBytes(files[files.length - 1].toPath()));
    }

    @Test
    public void detailsRefusalsChangeNothing() {
        int id = publish("拒绝测试" + System.nanoTime(), 1);
        // Clears the logged-in user, so the details screen opens as a guest.
        HApplication.getInstance().cleanUser();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", id);
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class, i);
        waitFor(() -> inner((ListView) d.findViewById(R.id.listview)).getCount() == 2);
        // a guest: no history row; collect asks for log-in and stores nothing
        assertNull(server.db.find("history", "target_id", id));
        // Collecting as a guest opens the log-in screen and stores no collect row.
        d.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), target(next(d)));
        assertNull(server.db.find("collects", "target_id", id));
        // a second like is refused with the server's message and counts once
        loginAs(d, "13800000002");
        ListView lv = (ListView) d.findViewById(R.id.listview);
        View footer = footer(lv);
        footer.findViewById(R.id.tv_nice).performClick();
        settle();
        footer.findViewById(R.id.tv_nice).performClick();
        settle();
        // The second like shows the server's refusal in a toast, and nice_number stays at 1.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Db.num(server.db.find("goods", "item_id", id).get("nice_number")));
        // goods that are gone: the details screen says so and closes
        GoodsDetailsActivity gone = open(GoodsDetailsActivity.class, new Intent(i).putExtra("goodsId", 999999));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void searchWaitsWhileTheFieldsAreTappedAndFilled() {
        SearchActivity search = open(SearchActivity.class);
        for (int id : new int[]{R.id.et_search, R.id.et_plowest, R.id.et_phighest}) {
            // Tapping each field must not submit the search or start any screen.
            search.findViewById(id).performClick();
            idle(10);
        }
        // next() is null only when no screen was started.
        assertNull(next(search));
    }

    @Test
    public void searchWithoutMatchShowsEmptyList() {
        SearchActivity search = open(SearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("没有这种宝贝");
        search.findViewById(R.id.btn_submit).performClick();
        GoodsListAcitvity list = open(GoodsListAcitvity.class, next(search));
        assertEquals(0, inner(goodsGrid(list)).getCount());
        assertFalse(list.isFinishing());
    }
}
