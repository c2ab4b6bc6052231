/*
 * Robolectric tests drive the shop screens: the shops tab with its sort tabs, shop search, shop
 * details with follow, reviews and photos, the route map, browse history and collections. Each
 * test reads and seeds the `server.db` tables directly, then checks what the screens show. Helpers
 * open an activity and settle its pending work, read private fields by reflection, and call the
 * load-more container's bottom callback to ask for the next page. Tests either work under a user
 * from `newUser` or remove the rows they insert in a `finally` block. Failure tests call
 * `failPath`, act, call `restoreRoutes`, then act again, so the failed page must be requested a
 * second time.
 */
package com.belromex.yutianxia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.belromex.yutianxia.activity.BaiduMapActivity;
import com.belromex.yutianxia.activity.BrowseHistoryActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.GradeListActivity;
import com.belromex.yutianxia.activity.MyCollectListActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.ShopSearchActivity;
import com.belromex.yutianxia.fragment.FragmentShopList;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.model.ShopModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.Db;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestBase {

    /** A fresh user only this test touches (input made for the run). */
    static String newUser() {
        // The phone is "139" followed by id+5000 padded to 8 digits, so id 42 gives "13900005042".
        // The row starts from user 3's row via `Db.copy`, and only the id, name and nickname are
        // replaced, so every other column is already valid.
        int id = server.db.nextId("users");
        String phone = "139" + String.format("%08d", id + 5000);
        Map<String, Object> u = Db.copy(server.db.find("users", "user_id", 3));
        u.put("user_id", id);
        u.put("user_name", phone);
        u.put("nickname", "游客" + id);
        server.db.insert("users", u);
        return phone;
    }

    /**
     * `settle` runs after `open` so that loads started in the activity's lifecycle have finished
     * before the caller asserts.
     */
    static <T extends android.app.Activity> T show(Class<T> screen, Intent intent) {
        T a = open(screen, intent);
        settle();
        return a;
    }

    static <T extends android.app.Activity> T show(Class<T> screen) {
        return show(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The field is read by name and cast to whatever type the call site expects. A wrong name or
     * type fails only at run time.
     */
    static <T> T f(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    /**
     * Works for any screen that keeps its list adapter in a field named `adapter`: here the shop
     * fragment, the details activity and the header helper.
     */
    static android.widget.Adapter ad(Object o) {
        return f(o, "adapter");
    }

    static View header(ShopDetailsAcitvity a) {
        // Both `headerView` and its `getView` are reached reflectively, so the header's own child
        // views can be found and clicked.
        return ReflectionHelpers.callInstanceMethod(f(a, "headerView"), "getView");
    }

    static View v(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    /** The user scrolls the grid to its end: cube-sdk's container then asks for the next page. */
    static void scrollToEnd(LoadMoreGridViewContainer c) {
        // Calling the container's bottom callback stands in for a real scroll; `settle` then lets
        // the next page arrive before counts are checked.
        ReflectionHelpers.callInstanceMethod(c, "onReachBottom");
        settle();
    }

    static ShopDetailsAcitvity openShop(int shopId) {
        ShopDetailsAcitvity a = show(ShopDetailsAcitvity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopDetailsAcitvity.class).putExtra("shopId", shopId));
        // Returns only after the first goods page has filled the grid, so callers can count items
        // or click header views straight away.
        waitFor(() -> ((GridView) v(a, R.id.loadmore_gridview)).getAdapter().getCount() > 0);
        return a;
    }

    @Test
    public void shopsTabSortsPagesSearchesAndOpensDetails() {
        List<Map<String, Object>> made = new ArrayList<>();
        // 18 open shops share a name prefix, so the search below finds exactly 18. Their
        // created_date seconds run from 10 to 27, which makes shop 17 the newest.
        for (int k = 0; k < 18; k++) {
            made.add(server.db.insert("shops", Db.row("shop_id", server.db.nextId("shops"), "user_id", 0,
                    "shop_name", "翠页测试店" + k, "shop_image", "", "address", "", "created_date", "2099-01-01 00:00:" + (10 + k),
                    "deposit", 0, "status", 1, "recommend", 0, "area_value", "")));
        }
        // The `finally` block removes these rows so later tests see the shops table as it was.
        try {
            MainActivity main = show(MainActivity.class);
            // Tab index 2 holds the shops fragment, which is found by its tag once the switch has
            // settled.
            main.mTabHost.setCurrentTab(2);
            settle();
            FragmentShopList f = (FragmentShopList) main.getSupportFragmentManager().findFragmentByTag("店铺");
            // The expected values come from the same table the server serves: `open` counts
            // status-1 shops, and `most` is the largest goods count of any one of them, which the
            // "items" sort must put first.
            int open = 0, most = 0;
            for (Map<String, Object> s : server.db.table("shops")) {
                if (Db.num(s.get("status")) != 1) continue;
                open++;
                most = Math.max(most, server.db.where("goods", "shop_id", s.get("shop_id")).size());
            }
            // tab 1 "items": most goods first, 20 a page, the rest on scrolling
            waitFor(() -> ad(f).getCount() == 20);
            assertEquals(most, ((ShopModel) ad(f).getItem(0)).getTotal_item());
            // One scroll must bring the count to every open shop, so this check holds while there
            // are at most 40 open shops (two pages of 20).
            scrollToEnd((LoadMoreGridViewContainer) f(f, "loadmoreGridviewContainer"));
            assertEquals(open, ad(f).getCount());
            // tab 4 "newest": the latest shop first, back on page 1
            f.getView().findViewById(R.id.tv_tab4).performClick();
            settle();
            // Shop 17 has the latest seconds (27), so the "newest" sort puts it first.
            assertEquals("翠页测试店17", ((ShopModel) ad(f).getItem(0)).getShop_name());
            // Changing the sort drops the extra page: the count falls back to one page of 20.
            assertEquals(20, ad(f).getCount());
            f.getView().findViewById(R.id.tv_tab3).performClick();
            settle();
            // Tab 3's underline shows and tab 1's hides; only the views are checked here, not the
            // order.
            assertEquals(View.VISIBLE, ((View) f(f, "tabLine3")).getVisibility());
            assertEquals(View.INVISIBLE, ((View) f(f, "tabLine1")).getVisibility());

            // the title bar's search opens ShopSearchActivity, which finds shops by name, paged by 14
            f.getView().findViewById(R.id.titlebar_right_txt).performClick();
            // `next` gives the intent the click started, so the search screen opens just as the
            // app asked for it.
            ShopSearchActivity search = show(ShopSearchActivity.class, next(main));
            ((EditText) v(search, R.id.et_search)).setText("翠页");
            v(search, R.id.btn_submit).performClick();
            settle();
            GridView grid = (GridView) v(search, R.id.loadmore_gridview);
            // 14 of the 18 matching shops arrive on the first page, and the scroll brings the
            // other 4.
            assertEquals(14, grid.getAdapter().getCount());
            scrollToEnd((LoadMoreGridViewContainer) v(search, R.id.loadmore_gridview_container));
            assertEquals(18, grid.getAdapter().getCount());
            ((EditText) v(search, R.id.et_search)).setText("和田");
            v(search, R.id.btn_submit).performClick();
            settle();
            assertEquals(1, grid.getAdapter().getCount());
            assertTrue(text(grid).contains("和田阁"));
            // The one match is the seeded shop with id 2, and tapping its cell must carry that id
            // in `shopId`.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Intent details = next(search);
            assertEquals(ShopDetailsAcitvity.class.getName(), details.getComponent().getClassName());
            assertEquals(2, details.getIntExtra("shopId", 0));
        } finally {
            server.db.table("shops").removeAll(made);
        }
    }

    @Test
    public void shopDetailsHeaderGoodsFollowReviewsHistoryPhotos() {
        // A fresh user starts with no collects, so the follow counts below begin at zero.
        String phone = newUser();
        ShopDetailsAcitvity a = openShop(1);
        int uid = uid(phone);
        // The screen opened before the login, so `loadData` runs again to fetch details as this
        // user.
        loginAs(a, phone);
        a.loadData();
        settle();
        String header = text(header(a));
        // Passing `header` as the message prints the whole header text if the check fails.
        assertTrue(header, header.contains("店铺名称：玉石王精品店"));
        assertTrue(header.contains("保证金：￥1000"));
        // The count in parentheses must equal every evaluation row for shop 1, not just those on
        // the first page.
        assertTrue(header.contains("(" + server.db.where("evaluations", "shop_id", 1).size() + ")"));
        assertEquals(2, ad(f(a, "headerView")).getCount());
        // All of shop 1's goods fit on the first page, so the adapter count equals the table
        // count.
        assertEquals(server.db.where("goods", "shop_id", 1).size(), ad(a).getCount());

        TextView follow = (TextView) v(a, R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        // Each click flips the label and the collects table together: the first adds exactly one
        // row, the second removes it.
        follow.performClick();
        settle();
        assertEquals("已关注", follow.getText().toString());
        assertEquals(1, countCollects(uid, "shop", 1));
        follow.performClick();
        settle();
        assertEquals("关注", follow.getText().toString());
        assertEquals(0, countCollects(uid, "shop", 1));

        header(a).findViewById(R.id.ll_more).performClick();
        GradeListActivity grades = show(GradeListActivity.class, next(a));
        ListView list = (ListView) v(grades, R.id.listview);
        // The list holds one row beyond the reviews, so its count minus 1 is compared with the
        // table.
        assertEquals(server.db.where("evaluations", "shop_id", 1).size(), list.getAdapter().getCount() - 1);
        assertTrue(text(list).contains("东西很好，物流很快"));

        header(a).findViewById(R.id.iv_shoplogo).performClick();
        Intent photos = next(a);
        // The logo click sends 3 images in `imgs`, and the header's photo counter shows the same
        // number.
        assertEquals(3, ((List<?>) photos.getSerializableExtra("imgs")).size());
        assertEquals("3", ((TextView) header(a).findViewById(R.id.tv_pic_num)).getText().toString());
    }

    @Test
    public void reviewsPageThatFailedIsAskedForAgain() throws Exception {
        // Twelve more reviews for shop 2 make the list run past its first page, which shows 10.
        for (int i = 0; i < 12; i++) {
            server.db.insert("evaluations", Db.row("id", server.db.nextId("evaluations"), "shop_id", 2, "user_id", 3,
                    "comment", "评价" + i, "item_rank", 5, "service_rank", 5, "speed_rank", 5, "created_date", Db.now()));
        }
        GradeListActivity grades = show(GradeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GradeListActivity.class).putExtra("shop_id", 2));
        ListView list = (ListView) v(grades, R.id.listview);
        assertEquals(10, list.getAdapter().getCount() - 1);
        // The scroll made while the path fails must leave the list as it was. After
        // `restoreRoutes`, a second scroll must load the missing page, bringing the count to every
        // shop 2 review.
        failPath("/item/evaluation_list");
        BrowseTest.scrollToEnd(list);
        restoreRoutes();
        BrowseTest.scrollToEnd(list);
        assertEquals(server.db.where("evaluations", "shop_id", 2).size(), list.getAdapter().getCount() - 1);
    }

    /** Shop 1 with 11 goods: two more published for the run. */
    static ShopDetailsAcitvity shop1With11(String viewer) {
        // Two goods published into shop 1 make 11, which is one more than the 10 on the first
        // page.
        BrowseTest.publish("翻页甲", 1);
        BrowseTest.publish("翻页乙", 1);
        loginAs(BrowseTest.plain(), viewer);
        return openShop(1);
    }

    @Test
    public void shopFollowAfterNextPageListsEachGoodsOnce() {
        String phone = newUser();
        ShopDetailsAcitvity a = shop1With11(phone);
        // After the scroll all 11 goods are shown. Following must not add any of them a second
        // time.
        scrollToEnd((LoadMoreGridViewContainer) v(a, R.id.loadmore_gridview_container));
        assertEquals(11, ad(a).getCount());
        v(a, R.id.tv_follow).performClick();
        settle();
        assertEquals(1, countCollects(uid(phone), "shop", 1));
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        // `HashSet.add` returns false for an id already seen, so a duplicate goods row fails here.
        for (int i = 0; i < ad(a).getCount(); i++) assertTrue(ids.add(((GoodsModel) ad(a).getItem(i)).getItem_id()));
    }

    @Test
    public void shopFailedGoodsPageIsAskedForAgain() throws Exception {
        ShopDetailsAcitvity a = shop1With11(newUser());
        LoadMoreGridViewContainer more = (LoadMoreGridViewContainer) v(a, R.id.loadmore_gridview_container);
        // While `/itemlist` fails, the scroll keeps the 10 goods already shown. Once routes are
        // restored, the same scroll brings the eleventh.
        failPath("/itemlist");
        scrollToEnd(more);
        assertEquals(10, ad(a).getCount());
        restoreRoutes();
        scrollToEnd(more);
        assertEquals(11, ad(a).getCount());
    }

    @Test
    public void shopWhoseDetailFailsClosesItsDialogAndIgnoresTaps() {
        loginAs(BrowseTest.plain(), newUser());
        // The detail request fails from the start, so the loading dialog must still end up closed.
        failPath("/shop");
        ShopDetailsAcitvity a = show(ShopDetailsAcitvity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopDetailsAcitvity.class).putExtra("shopId", 1));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Share, logo and chat all need the shop's details, so none of them may start anything.
        // `idle(10)` gives any posted work the chance to run first.
        for (View tap : new View[]{v(a, R.id.tv_share), header(a).findViewById(R.id.iv_shoplogo), header(a).findViewById(R.id.ll_chat)}) {
            tap.performClick();
            idle(10);
        }
        assertNull(next(a));
        // "More reviews" uses only the id from the launch intent, so it still opens with shop 1.
        header(a).findViewById(R.id.ll_more).performClick();
        assertEquals(1, next(a).getIntExtra("shop_id", 0));
    }

    static int uid(String phone) {
        // Looks the user up by `user_name`, which `newUser` set to the phone.
        return Db.num(server.db.find("users", "user_name", phone).get("user_id"));
    }

    /**
     * Counting rows instead of testing for one makes a duplicate follow or collect show up as 2.
     */
    static int countCollects(int uid, String type, int target) {
        int n = 0;
        for (Map<String, Object> r : server.db.where("collects", "user_id", uid)) {
            if (type.equals(r.get("type")) && Db.num(r.get("target_id")) == target) n++;
        }
        return n;
    }

    @Test
    public void mapGeocodesLocatesAndShowsRouteSteps() {
        // Sets a fixed location through this system property. It is cleared in `finally` so that
        // later tests run without it.
        System.setProperty("baidu.location", "23.129,113.264");
        try {
            ShopDetailsAcitvity shop = openShop(1);
            header(shop).findViewById(R.id.ll_route).performClick();
            Intent route = next(shop);
            // The latest toast is the failure message, so a missing route intent explains itself.
            assertNotNull(ShadowToast.getTextOfLatestToast(), route);
            BaiduMapActivity map = show(BaiduMapActivity.class, route);
            // `idle(100)` gives the geocode and the driving route search time to answer before the
            // step text is read.
            idle(100);
            TextView step = (TextView) v(map, R.id.tv_step1);
            assertTrue(step.getText().toString(), step.getText().toString().contains("驾车"));
            ListView steps = (ListView) v(map, R.id.listview);
            assertEquals(1, steps.getAdapter().getCount());
            ((android.widget.SlidingDrawer) v(map, R.id.slidingdraw)).open();
            idle(100);
            assertTrue(text(steps), text(steps).contains("到达揭阳"));
            // Each route tab replaces the step text: bus first, then walking, and the walking list
            // is not empty.
            v(map, R.id.ll_route_bus).performClick();
            idle(100);
            assertTrue(step.getText().toString().contains("公交"));
            v(map, R.id.ll_route_wark).performClick();
            idle(100);
            assertTrue(step.getText().toString().contains("步行"));
            assertTrue(steps.getAdapter().getCount() > 0);

            // the outside map: none installed gives the code's message; Baidu Map installed gets the route
            map.onRightClick();
            assertEquals("你未安装任何导航软件", ShadowToast.getTextOfLatestToast());
            // Installing a package with this name through the shadow package manager makes the
            // second click send the route out as an intent with the `baidumap` direction scheme.
            PackageInfo baidu = new PackageInfo();
            baidu.packageName = "com.baidu.BaiduMap";
            shadowOf(map.getPackageManager()).installPackage(baidu);
            map.onRightClick();
            Intent out = next(map);
            assertTrue(out.getDataString(), out.getDataString().startsWith("baidumap://map/direction?origin="));
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void browseHistoryShowsOpenedGoodsAndShopsNewestFirst() {
        String phone = newUser();
        // This first history screen exists only to log in; the screen opened later loads the
        // history.
        BrowseHistoryActivity first = show(BrowseHistoryActivity.class);
        loginAs(first, phone);
        // The first goods of shops 2 and 3. Opening both, then shop 3 and shop 2, writes four
        // history rows.
        int[] goods = {Db.num(server.db.where("goods", "shop_id", 2).get(0).get("item_id")),
                Db.num(server.db.where("goods", "shop_id", 3).get(0).get("item_id"))};
        for (int id : goods) {
            show(GoodsDetailsActivity.class, new Intent(first, GoodsDetailsActivity.class).putExtra("goodsId", id));
        }
        openShop(3);
        openShop(2);
        List<Map<String, Object>> rows = server.db.where("history", "user_id", uid(phone));
        assertEquals(4, rows.size());
        // Rows come back in insertion order, so the last one is shop 2, the last screen opened.
        assertEquals(2, Db.num(rows.get(3).get("target_id")));
        BrowseHistoryActivity h = show(BrowseHistoryActivity.class);
        GridView grid = (GridView) v(h, R.id.loadmore_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first: the goods opened second, from shop 3, heads the goods tab.
        assertEquals(goods[1], ((GoodsModel) grid.getAdapter().getItem(0)).getItem_id());
        v(h, R.id.tv_tab_shop).performClick();
        settle();
        assertEquals(2, grid.getAdapter().getCount());
        // Only the first three characters are compared: the newest shop, 2, must carry the name
        // its search result showed.
        assertEquals("和田阁", ((ShopModel) grid.getAdapter().getItem(0)).getShop_name().substring(0, 3));
        // Position 1 is the older shop, 3. A null view is enough for the click listener.
        grid.performItemClick(null, 1, 0);
        assertEquals(3, next(h).getIntExtra("shopId", 0));
    }

    /** History rows made for the run: the user has seen these goods and shops, oldest first. */
    static void seen(String phone, String type, int... ids) {
        // Each row gets the next id in argument order with `Db.now()`, so later ids stand for
        // later views.
        for (int id : ids) {
            server.db.insert("history", Db.row("id", server.db.nextId("history"), "user_id", uid(phone), "type", type,
                    "target_id", id, "created_date", Db.now()));
        }
    }

    @Test
    public void browseHistoryRowTappedBeforeTheOtherTabArrivesOpensWhatItShows() {
        String phone = newUser();
        seen(phone, "item", 1);
        seen(phone, "shop", 2);
        BrowseHistoryActivity h = show(BrowseHistoryActivity.class);
        loginAs(h, phone);
        v(h, R.id.tv_tab_item).performClick();
        settle();
        GridView grid = (GridView) v(h, R.id.loadmore_gridview);
        // The shop tab is clicked without settling, so the grid still shows goods; a tap must open
        // the goods it shows (item 1), not a shop.
        v(h, R.id.tv_tab_shop).performClick();
        grid.performItemClick(null, 0, 0);
        assertEquals(1, next(h).getIntExtra("goodsId", 0));
    }

    /** The history screen of a new user who has seen 14 goods. */
    static BrowseHistoryActivity history14() {
        String phone = newUser();
        int[] ids = new int[14];
        // The first 14 goods rows of the table make one full page of 10 plus 4 more.
        for (int k = 0; k < ids.length; k++) ids[k] = Db.num(server.db.table("goods").get(k).get("item_id"));
        seen(phone, "item", ids);
        BrowseHistoryActivity h = show(BrowseHistoryActivity.class);
        loginAs(h, phone);
        v(h, R.id.tv_tab_item).performClick();
        settle();
        return h;
    }

    @Test
    public void browseHistoryFailedPageIsAskedForAgain() throws Exception {
        BrowseHistoryActivity h = history14();
        GridView grid = (GridView) v(h, R.id.loadmore_gridview);
        LoadMoreGridViewContainer more = (LoadMoreGridViewContainer) v(h, R.id.loadmore_gridview_container);
        // The scroll made while `/history/list` fails keeps the 10 shown. After restoring, the
        // same scroll must reach all 14.
        failPath("/history/list");
        scrollToEnd(more);
        assertEquals(10, BrowseTest.inner(grid).getCount());
        restoreRoutes();
        scrollToEnd(more);
        assertEquals(14, BrowseTest.inner(grid).getCount());
    }

    @Test
    public void browseHistoryNextPageKeepsTheGridWhereItWas() {
        BrowseHistoryActivity h = history14();
        GridView grid = (GridView) v(h, R.id.loadmore_gridview);
        // Scrolling to row 9 moves the first visible row off 0. After the next page loads, the
        // grid must still start at that row instead of jumping back to the top.
        grid.setSelection(9);
        idle(100);
        int shown = grid.getFirstVisiblePosition();
        assertTrue(shown > 0);
        scrollToEnd((LoadMoreGridViewContainer) v(h, R.id.loadmore_gridview_container));
        idle(100);
        assertEquals(14, BrowseTest.inner(grid).getCount());
        assertEquals(shown, grid.getFirstVisiblePosition());
    }

    @Test
    public void collectionTappedBeforeTheOtherTabArrivesOpensWhatItShows() {
        String phone = newUser();
        MyCollectListActivity c = show(MyCollectListActivity.class);
        loginAs(c, phone);
        // The collect row is inserted after the login, so `loadData` must fetch again for it to
        // appear.
        server.db.insert("collects", Db.row("id", server.db.nextId("collects"), "user_id", uid(phone), "type", "item",
                "target_id", 1, "created_date", Db.now()));
        c.loadData();
        settle();
        GridView grid = (GridView) v(c, R.id.gridview);
        // `tv_tab2` is clicked without settling, so the grid still holds the goods; the tap must
        // open goods 1.
        v(c, R.id.tv_tab2).performClick();
        grid.performItemClick(null, 0, 0);
        assertEquals(1, next(c).getIntExtra("goodsId", 0));
    }

    @Test
    public void collectionsShowFollowedShopsAndCollectedGoods() {
        String phone = newUser();
        ShopDetailsAcitvity shop = openShop(3);
        loginAs(shop, phone);
        shop.loadData();
        settle();
        v(shop, R.id.tv_follow).performClick();
        settle();
        // The second goods of shop 3 is collected from its own details screen, next to the shop
        // follow above.
        int item = Db.num(server.db.where("goods", "shop_id", 3).get(1).get("item_id"));
        GoodsDetailsActivity goods = show(GoodsDetailsActivity.class, new Intent(shop, GoodsDetailsActivity.class).putExtra("goodsId", item));
        v(goods, R.id.tv_collect).performClick();
        settle();

        assertEquals(1, countCollects(uid(phone), "item", item));
        assertEquals(1, countCollects(uid(phone), "shop", 3));
        MyCollectListActivity c = show(MyCollectListActivity.class);
        GridView grid = (GridView) v(c, R.id.gridview);
        // Each tab lists just the one thing this fresh user saved: the goods on the first tab,
        // shop 3 on `tv_tab2`.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(item, ((GoodsModel) grid.getAdapter().getItem(0)).getItem_id());
        v(c, R.id.tv_tab2).performClick();
        settle();
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(text(grid).contains("翡翠轩"));
        grid.performItemClick(null, 0, 0);
        assertEquals(3, next(c).getIntExtra("shopId", 0));
    }

    @Test
    public void shopErrorPaths() {
        // a follow when not logged in opens log-in and changes nothing
        int before = server.db.table("collects").size();
        ShopDetailsAcitvity a = openShop(2);
        v(a, R.id.tv_follow).performClick();
        settle();
        assertEquals("com.belromex.yutianxia.activity.LoginActivity", next(a).getComponent().getClassName());
        assertEquals(before, server.db.table("collects").size());

        // a shop with no reviews shows none; one without city or address gives the code's message
        Map<String, Object> bare = server.db.insert("shops", Db.row("shop_id", server.db.nextId("shops"), "user_id", 0,
                "shop_name", "无评价小店", "shop_image", "", "shop_environments", "", "address", "", "city_label", "",
                "created_date", "2016-01-01 00:00:00", "deposit", 0, "status", 0, "recommend", 0, "area_value", ""));
        try {
            ShopDetailsAcitvity b = show(ShopDetailsAcitvity.class, new Intent(a, ShopDetailsAcitvity.class)
                    .putExtra("shopId", Db.num(bare.get("shop_id"))));
            assertEquals(0, ad(f(b, "headerView")).getCount());
            assertTrue(text(header(b)).contains("(0)"));
            header(b).findViewById(R.id.ll_route).performClick();
            assertEquals("店铺地址不正确", ShadowToast.getTextOfLatestToast());
            assertNull(next(b));

            // an address the geocoder cannot place: a message, no location and no route
            bare.put("city_label", "无名镇");
            bare.put("address", "某村");
            b.loadData();
            settle();
            header(b).findViewById(R.id.ll_route).performClick();
            BaiduMapActivity map = show(BaiduMapActivity.class, next(b));
            idle(100);
            assertEquals("未能搜索到地址", ShadowToast.getTextOfLatestToast());
            // No location was set and the step text stays empty, so no route was searched.
            assertNull(f(map, "myLoction"));
            assertEquals("", ((TextView) v(map, R.id.tv_step1)).getText().toString());
        } finally {
            // The row is taken out of the table by the same map `insert` returned.
            server.db.table("shops").remove(bare);
        }

        // a search that matches nothing shows the empty image
        ShopSearchActivity s = show(ShopSearchActivity.class);
        ((EditText) v(s, R.id.et_search)).setText("不存在的店名");
        v(s, R.id.btn_submit).performClick();
        settle();
        assertEquals(0, ((GridView) v(s, R.id.loadmore_gridview)).getAdapter().getCount());
        // An empty result shows the `iv_nulllist` image rather than just an empty grid.
        assertEquals(View.VISIBLE, v(s, R.id.iv_nulllist).getVisibility());
    }

    /**
     * Builds a map intent straight from a shop model carrying only a name, city and address, so
     * the map screen can be tested without the shop screen.
     */
    static Intent mapOf(String city, String address) {
        ShopDetailModel shop = new ShopDetailModel();
        shop.setShop_name("测试小店");
        shop.setCity_label(city);
        shop.setAddress(address);
        return new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class).putExtra("shop", shop);
    }

    @Test
    public void aRouteTabAfterAFailedGeocodeStartsNoLocating() {
        BaiduMapActivity map = show(BaiduMapActivity.class, mapOf("无名镇", "某村"));
        assertEquals("未能搜索到地址", ShadowToast.getTextOfLatestToast());
        // After the failed geocode, a route tab must not start locating. Even after `idle(2000)`,
        // no location client exists and no new toast appears.
        v(map, R.id.ll_route_bus).performClick();
        idle(2000);
        assertNull(f(map, "mLocClient"));
        assertEquals("未能搜索到地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabSwitchBeforeTheFirstFixKeepsOneLocationClient() {
        // not made visible, which would run every posted task: here the geocode answers, not the fix
        ActivityController<BaiduMapActivity> c = Robolectric.buildActivity(BaiduMapActivity.class, mapOf("广州", "天河路1号"))
                .create().start().postCreate(null).resume();
        BaiduMapActivity map = c.get();
        while (f(map, "mLocClient") == null) shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(f(map, "myLoction"));
        LocationClient first = f(map, "mLocClient");
        // Switching to walking before the fix must keep working with the client created above.
        // After the activity is destroyed, that first client must not be running.
        v(map, R.id.ll_route_wark).performClick();
        idle(100);
        assertTrue(((TextView) v(map, R.id.tv_step1)).getText().toString().contains("步行"));
        c.pause().stop().destroy();
        assertFalse(first.isStarted());
    }
}
