/*
 * Drives the message and news screens against the in-process test server from AppTestBase, reading
 * results both from the screens and straight from the server database. Two helpers count a user's
 * unread message rows and read whether the main screen's fifth tab badge is visible. The message
 * test seeds two notifications and checks that tapping each one opens the screen for its type,
 * marks it read, and hides the badge once none are unread, then deletes them all. The news test
 * inserts rows, pages the list through one failed request, opens the served page and removes its
 * rows afterwards.
 */
package com.belromex.yutianxia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.MsgActivity;
import com.belromex.yutianxia.activity.MyOrderListActivity;
import com.belromex.yutianxia.activity.NewslistActivity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.view.AutoLoadListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.Db;
import appserver.MsgRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MsgNewsTest extends AppTestBase {

    /**
     * Counts the uid's rows in the messages table whose is_read converts through Db.num to zero;
     * any other value counts as read.
     */
    static int unread(int uid) {
        int n = 0;
        for (Map<String, Object> m : server.db.where("messages", "user_id", uid)) if (Db.num(m.get("is_read")) == 0) n++;
        return n;
    }

    /**
     * Reads the private tabs array by reflection, so renaming tabs or tips breaks this helper.
     * Index 4 is the fifth tab, and its tips view is visible only while the app holds unread
     * messages.
     */
    static boolean dot(MainActivity main) {
        Object[] tabs = ReflectionHelpers.getField(main, "tabs");
        View tips = ReflectionHelpers.getField(tabs[4], "tips");
        return tips.getVisibility() == View.VISIBLE;
    }

    @Test
    public void messagesMarkReadOpenByTypeAndDeleteAll() {
        String phone = ShopTest.newUser();
        MainActivity main = ShopTest.show(MainActivity.class);
        loginAs(main, phone);
        int uid = ShopTest.uid(phone);
        // the server makes messages on its own events (an order bought, a new purchase request)
        MsgRoutes.notify(server.db, uid, "new_req_purchase", 0, "有新的求购信息");
        // Although sent second, this message is expected as the first list row below, so the list
        // puts the latest message on top.
        MsgRoutes.notify(server.db, uid, "order_bought", 7, "您购买的商品已下单");
        main.loadUnReadMsg();
        settle();
        assertTrue(dot(main));

        MsgActivity msg = ShopTest.show(MsgActivity.class);
        ListView list = (ListView) msg.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(text(list).startsWith("您购买的商品已下单"));
        // The order message opens the order list with type extra 1, and settle lets the read
        // request reach the server, leaving one unread message, so the badge still shows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent orders = next(msg);
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", 0));
        settle();
        assertEquals(1, unread(uid));
        main.loadUnReadMsg();
        settle();
        assertTrue(dot(main));
        // Row 1 is the purchase-request message and opens BuyHelperActivity; after it no message
        // is unread and the badge hides.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(BuyHelperActivity.class.getName(), next(msg).getComponent().getClassName());
        settle();
        assertEquals(0, unread(uid));
        main.loadUnReadMsg();
        settle();
        assertTrue(!dot(main));

        // The right title text asks to delete all; confirming the dialog must empty both the
        // server table and the adapter.
        msg.findViewById(R.id.titlebar_right_txt).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, server.db.where("messages", "user_id", uid).size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void newsPagedAndTapOpensServedPage() throws Exception {
        List<Map<String, Object>> made = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            // Ids come from the server's own sequence so they don't collide with seeded news, and
            // the far-future dates put these rows ahead of all others.
            int id = server.db.nextId("news");
            made.add(server.db.insert("news", Db.row("id", id, "title", "测试资讯" + k, "intro", "测试资讯导语" + k,
                    "image", "", "link", server.url() + "/web/news/" + id, "content", "测试资讯正文" + k,
                    "created_date", "2099-02-01 00:00:0" + k)));
        }
        try {
            NewslistActivity news = ShopTest.show(NewslistActivity.class);
            AutoLoadListView list = (AutoLoadListView) news.findViewById(R.id.listview);
            // The adapter holds one extra footer row, hence the minus one; the first page shows 10
            // items, with k=4 on top because it has the latest date.
            assertEquals(10, list.getAdapter().getCount() - 1);
            assertTrue(text(list).startsWith("测试资讯导语4"));
            int total = server.db.table("news").size();
            // The first load-more request fails; reporting the last item as visible makes the list
            // ask again, and after restoreRoutes the retry loads the rest, so the list ends with
            // every row and noMoreData set.
            failPath("/news/newsList");
            list.onScroll(list, 0, list.getCount(), list.getCount());
            settle();
            restoreRoutes();
            list.onScroll(list, 0, list.getCount(), list.getCount());
            settle();
            assertEquals(total, list.getAdapter().getCount() - 1);
            assertTrue((Boolean) ReflectionHelpers.getField(list, "noMoreData"));

            // Row 0 is the k=4 row, so the WebView must load its link; the page is then fetched
            // over real HTTP to check the server serves that row's content.
            list.performItemClick(list.getChildAt(0), 0, 0);
            Intent page = next(news);
            WebViewActivity web = ShopTest.show(WebViewActivity.class, page);
            WebView view = (WebView) web.findViewById(R.id.webview);
            String url = shadowOf(view).getLastLoadedUrl();
            assertEquals(made.get(4).get("link"), url);
            try (InputStream in = new URL(url).openStream()) {
                String html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(html, html.contains("测试资讯正文4"));
            }
            assertTrue(text(web.getWindow().getDecorView()).contains("测试资讯导语4"));
        } finally {
            // Runs even when an assertion fails, so later tests see the news table without these
            // rows.
            server.db.table("news").removeAll(made);
        }
    }

    @Test
    public void messagesNeedLogin() {
        // not logged in: the server says 401, the app opens log-in, and no message is read or deleted
        int before = server.db.table("messages").size();
        // Without a login, the first intent the screen starts is the log-in screen, and its list
        // stays empty.
        MsgActivity msg = ShopTest.show(MsgActivity.class);
        assertEquals("com.belromex.yutianxia.activity.LoginActivity", next(msg).getComponent().getClassName());
        assertEquals(0, ((ListView) msg.findViewById(R.id.listview)).getAdapter().getCount());
        // Confirming delete-all with no login must leave the message count recorded before
        // unchanged.
        msg.findViewById(R.id.titlebar_right_txt).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(before, server.db.table("messages").size());
    }
}
