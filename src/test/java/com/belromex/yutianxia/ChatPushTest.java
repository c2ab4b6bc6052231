/*
 * Robolectric tests that drive the app's screens for chat between users, the routing of opened
 * push notifications, sharing the app, and web pages. Each test first logs a phone-number account
 * in through mainAs. It then opens activities with the open helper inherited from AppTestBase,
 * lets queued work run with settle, idle or waitFor, and follows each started activity with next.
 * Static state such as MainActivity.FRONT, ShareAction.SHARED and the installed flag set through
 * UMShareAPI outlives a single step. So tests compare against a count taken first, or restore the
 * flag in a finally block.
 */
package com.belromex.yutianxia;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belromex.yutianxia.activity.AppShareActivity;
import com.belromex.yutianxia.activity.AuctionShowActivity;
import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.DiscussListActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.MConversationActivity;
import com.belromex.yutianxia.activity.MyOrderListActivity;
import com.belromex.yutianxia.activity.OrderDetailsActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.activity.ZMWebActivity;
import com.meiqia.core.MQManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.JMessageServer;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import io.jchat.android.activity.ConversationListActivity;
import io.jchat.android.chatting.ChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 chat, J41 push, J42 share, J43 web pages. */
public class ChatPushTest extends AppTestBase {

    /**
     * Robolectric's application context, used to build intents and to read activities started
     * outside any screen, such as from a notification click.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the app's user in; this process's chat receivers then belong to that chat user. */
    static MainActivity mainAs(String phone) {
        // MainActivity is opened first so loginAs has a host. The chat client is logged out before
        // logging in, so no chat user left by an earlier test or step stays signed in.
        MainActivity main = open(MainActivity.class);
        JMessageClient.logout();
        loginAs(main, phone);
        settle();
        return main;
    }

    /** Text of every row of a list, through its adapter. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // Each row view is built fresh from the adapter with no convertView, so rows are read even
        // if the ListView never laid them out. Texts are joined without separators, so callers can
        // only check contains.
        for (int i = 0; i < a.getCount(); i++) sb.append(text(a.getView(i, null, list)));
        return sb.toString();
    }

    /**
     * Switches MainActivity's tab host to index 4 (zero-based, so the fifth tab), clicks the row
     * with the given id there, and returns it. Callers read the activity it started with
     * next(main).
     */
    static View tapMyRow(MainActivity main, int rowId) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        settle();
        View row = main.findViewById(rowId);
        row.performClick();
        return row;
    }

    /**
     * The buyer account opens chat from goods 3. The chat must show the goods name, and the owner
     * must get a text about the goods followed by an image. The owner then replies, and the
     * buyer's notification for that reply must lead, through MainActivity, to a conversation list
     * showing it.
     */
    @Test
    public void chatFromGoodsSendsItsTextAndImageAndTheOwnerReadsAndAnswers() {
        mainAs("13800000003");
        // Chat user names are qa_u_ followed by the phone number; the owner account receives what
        // the buyer sends, as the asserts below show.
        String me = "qa_u_13800000003", owner = "qa_u_13800000004";
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class,
                new Intent(app(), GoodsDetailsActivity.class).putExtra("goodsId", 3));
        // The goods name is read from the server's goods table, so the assertion follows the
        // seeded data rather than a fixed string.
        String name = (String) server.db.find("goods", "item_id", 3).get("item_name");
        ListView gl = (ListView) goods.findViewById(R.id.listview);
        gl.setSelection(gl.getAdapter().getCount() - 1);
        settle();
        goods.findViewById(R.id.bt_discuss).performClick();
        // The discuss click starts ChatActivity asynchronously, so the test waits until an
        // activity is queued before building it from that intent.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        // Built with its own controller rather than open so it can be paused, stopped and
        // destroyed before the chat login switches to the owner in the same process.
        ActivityController<ChatActivity> c1 = Robolectric.buildActivity(ChatActivity.class, next(goods)).setup();
        String sent = rows((ListView) c1.get().findViewById(R.id.lv_chat));
        assertTrue(sent, sent.contains(name) && sent.contains("小张"));
        c1.pause().stop().destroy();

        // The same process now logs the chat client in as the owner, who sees the conversation
        // under the buyer's user name.
        JMessageClient.login(owner, owner, null);
        Conversation withMe = JMessageClient.getSingleConversation(me);
        List<Message> got = withMe.getAllMessage();
        // The expected order is the goods text first, then the image, so the last two messages are
        // checked from the end.
        assertEquals("[图片]", ChatActivity.summary(got.get(got.size() - 1)));
        assertTrue(ChatActivity.summary(got.get(got.size() - 2)).contains(name));
        ConversationListActivity convs = open(ConversationListActivity.class);
        ListView cl = (ListView) convs.findViewById(R.id.lv_conversation);
        String list = rows(cl);
        assertTrue(list, list.contains("小张") && list.contains("[图片]"));
        // The newest conversation at position 0 is opened, and the started intent is followed into
        // a second ChatActivity for the reply.
        cl.performItemClick(cl.getChildAt(0), 0, 0);
        ChatActivity c2 = open(ChatActivity.class, next(convs));
        ((EditText) c2.findViewById(R.id.et_chat_input)).setText("可以，明天发货");
        c2.findViewById(R.id.bt_chat_send).performClick();
        assertTrue(rows((ListView) c2.findViewById(R.id.lv_chat)).contains("可以，明天发货"));

        // Notifications shown to the buyer are read back; the latest must be the owner's reply.
        List<Message> shown = JMessageServer.shownNotifications(me);
        Message reply = shown.get(shown.size() - 1);
        assertEquals("可以，明天发货", ChatActivity.summary(reply));
        JMessageClient.login(me, me, null);
        // With FRONT false, clicking the notification is expected to start MainActivity carrying
        // the message in the chat extra, not to open the chat directly.
        MainActivity.FRONT = false;
        assertTrue(JMessageServer.clickNotification(reply));
        settle();
        Intent toMain = shadowOf(app()).getNextStartedActivity();
        assertEquals(reply, toMain.getSerializableExtra("chat"));
        MainActivity main2 = open(MainActivity.class, toMain);
        // idle(50) lets MainActivity act on the chat extra before the conversation list it starts
        // is read.
        idle(50);
        ConversationListActivity mine = open(ConversationListActivity.class, next(main2));
        String myList = rows((ListView) mine.findViewById(R.id.lv_conversation));
        // The buyer's list must show the owner's display name next to the reply text.
        assertTrue(myList, myList.contains("翡翠轩") && myList.contains("可以，明天发货"));
    }

    /**
     * Three refusals in one session: tapping one's own purchase request, sending empty text, and
     * being logged in elsewhere.
     */
    @Test
    public void selfChatAndEmptyTextAreRefusedAndALoginElsewhereLogsOut() {
        MainActivity main = mainAs("13800000003");
        BuyHelperActivity buy = open(BuyHelperActivity.class);
        ListView list = (ListView) buy.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Row 0 of the purchase list is expected to belong to the logged-in user, so tapping it
        // must show the self-chat toast and start no activity.
        list.performItemClick(null, 0, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(buy));

        ChatActivity chat = open(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("targetId", "qa_u_13800000002"));
        // The message count is taken before the empty send; it must be unchanged afterwards.
        int sent = JMessageClient.getSingleConversation("qa_u_13800000002").getAllMessage().size();
        chat.findViewById(R.id.bt_chat_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, JMessageClient.getSingleConversation("qa_u_13800000002").getAllMessage().size());

        // FRONT is set true before the remote login, under which the toast, the app logout and the
        // cleared chat user are all expected.
        MainActivity.FRONT = true;
        JMessageServer.loginFromAnotherDevice("qa_u_13800000003");
        settle();
        assertEquals("账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertFalse(HApplication.isLogin());
        assertEquals(null, JMessageClient.getMyInfo());
    }

    /**
     * Opens a notification with the given extra JSON and checks that it starts MainActivity. It
     * lets MainActivity route the extra, then returns the next activity it starts, or null when
     * none is started.
     */
    static Intent pushOpened(String extraJson) {
        JPushInterface.openNotification(app(), "玉天下", "新消息", extraJson);
        settle();
        Intent toMain = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, toMain);
        idle(50);
        return next(main);
    }

    @Test
    public void anOpenedPushRoutesEachTypeToItsScreen() {
        mainAs("13800000001");
        // Each push type paired with the screen it must open. order_bought and order_sold share a
        // screen; order_sold's extra is checked below.
        Object[][] routes = {{"bargain", DiscussListActivity.class}, {"order", OrderDetailsActivity.class},
                {"shop", ShopDetailsAcitvity.class}, {"new_req_purchase", BuyHelperActivity.class},
                {"auction", AuctionShowActivity.class}, {"order_bought", MyOrderListActivity.class},
                {"order_sold", MyOrderListActivity.class}};
        for (Object[] r : routes) {
            // Every route is given id 2; the type string is the assertion message, so a failure
            // names the type.
            Intent to = pushOpened("{\"type\":\"" + r[0] + "\",\"id\":2}");
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), to.getComponent().getClassName());
        }
        // For a shop push the JSON id reaches the shop screen as the shopId extra.
        assertEquals(2, pushOpened("{\"type\":\"shop\",\"id\":2}").getIntExtra("shopId", 0));
        // An order_sold push opens the order list with the int extra type set to 2.
        assertEquals(2, pushOpened("{\"type\":\"order_sold\",\"id\":2}").getIntExtra("type", 0));

        // A meiqia push carries no id and opens the service conversation; both the screen text and
        // the online client id must be the logged-in user's chat name.
        Intent meiqia = pushOpened("{\"type\":\"meiqia\"}");
        MConversationActivity service = open(MConversationActivity.class, meiqia);
        assertTrue(text(service.getWindow().getDecorView()).contains("qa_u_13800000001"));
        assertEquals("qa_u_13800000001", MQManager.getInstance(service).getOnlineClientId());
    }

    @Test
    public void aPushOfUnknownTypeOrBadJsonOpensNothing() {
        mainAs("13800000001");
        // An unknown type and text that is not JSON must both leave MainActivity starting nothing,
        // so pushOpened returns null.
        assertEquals(null, pushOpened("{\"type\":\"lottery\",\"id\":1}"));
        assertEquals(null, pushOpened("not json"));
    }

    /**
     * The title button opens the share dialog; two picks in a row must record one WEIXIN share and
     * one WEIXIN_CIRCLE share, and the first must toast success.
     */
    @Test
    public void appShareGoesToWechatFriendsAndMoments() {
        MainActivity main = mainAs("13800000002");
        tapMyRow(main, R.id.ll_my_appshare);
        AppShareActivity share = open(AppShareActivity.class, next(main));
        // SHARED is a static list kept across tests, so only entries after this count are checked.
        int before = ShareAction.SHARED.size();
        TextView button = share.findViewById(R.id.titlebar_right_txt);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("分享", button.getText().toString());
        button.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(2131624479).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The second dialog is opened by calling onRightClick directly instead of clicking the
        // title button again.
        share.onRightClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(2131624480).performClick();
        settle();
        // Exactly two new shares, recorded in click order.
        assertEquals(before + 2, ShareAction.SHARED.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(before).getPlatform());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.SHARED.get(before + 1).getPlatform());
    }

    @Test
    public void shareWithoutWechatSaysSoAndSharesNothing() {
        MainActivity main = mainAs("13800000002");
        AppShareActivity share = open(AppShareActivity.class);
        int before = ShareAction.SHARED.size();
        // WEIXIN is marked not installed. The finally block sets it back because the flag is
        // static and later tests rely on it.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false);
        try {
            share.onRightClick();
            settle();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(2131624479).performClick();
            assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
            // Toasts are reset so the second check cannot pass on the first toast's text.
            ShadowToast.reset();
            share.onRightClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(2131624480).performClick();
            settle();
            assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
            // Neither refused pick may add to SHARED.
            assertEquals(before, ShareAction.SHARED.size());
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        }
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /**
     * Support and shop-help pages are opened by menu row and by urlTag. A page opened by title and
     * URL must then open a tapped link in a further page of the same screen type.
     */
    @Test
    public void webPagesOpenByTagAndByUrlAndLinksOpenAnotherPage() throws Exception {
        MainActivity main = mainAs("13800000002");
        tapMyRow(main, R.id.ll_my_support);
        WebViewActivity support = open(WebViewActivity.class, next(main));
        String loaded = shadowOf((android.webkit.WebView) support.findViewById(R.id.webview)).getLastLoadedUrl();
        // The support row loads the server's techsupport path.
        assertEquals(server.url() + "/web/techsupport", loaded);
        assertTrue(text(support.getWindow().getDecorView()).contains("技术支持"));
        // fetch checks the page content itself over HTTP, not only the URL the WebView was given.
        assertTrue(fetch(loaded).contains("技术支持"));

        // urlTag 5 selects a page by number; only its content is checked, not its URL.
        WebViewActivity shopHelp = open(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("urlTag", 5));
        String help = shadowOf((android.webkit.WebView) shopHelp.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(help, fetch(help).contains("开店帮助"));

        // display starts ZMWebActivity from main with a title and a URL; the title must appear on
        // screen.
        ZMWebActivity.display(main, "资讯", server.url() + "/web/news");
        ZMWebActivity page = open(ZMWebActivity.class, next(main));
        // findWeb is used because this screen's WebView is found by type, not by the webview id.
        android.webkit.WebView web = findWeb(page.getWindow().getDecorView());
        assertEquals(server.url() + "/web/news", shadowOf(web).getLastLoadedUrl());
        assertTrue(text(page.getWindow().getDecorView()).contains("资讯"));
        String link = server.url() + "/web/about";
        // Calling the WebView client's override directly stands for tapping a link. The page is
        // expected to start another ZMWebActivity that loads the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        ZMWebActivity linked = open(ZMWebActivity.class, next(page));
        assertEquals(link, shadowOf(findWeb(linked.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(fetch(link).contains("关于我们"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * when the tree has none.
     */
    static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWeb(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
