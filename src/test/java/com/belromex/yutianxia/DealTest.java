/*
 * Robolectric tests of the app's trading flows, checked against the tables in server.db. The flows
 * are bargaining between a buyer and the item's shop, paying an agreed bid, purchase requests,
 * resale, shop deposits and their refund, an auction push, and rejected inputs. Each step logs in
 * with as(phone) and drives screens through clicks and alert dialogs. It then checks both what the
 * screens show and the rows written to server.db. Helpers reach private fields by reflection, pick
 * list rows by their text, and press the latest alert's buttons. Payment amounts are read back
 * from BCPay.lastBill.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belromex.yutianxia.activity.AuctionShowActivity;
import com.belromex.yutianxia.activity.BalanceActivity;
import com.belromex.yutianxia.activity.BankinfoEditActivity;
import com.belromex.yutianxia.activity.BuyHelperActivity;
import com.belromex.yutianxia.activity.BuyHelperCommitActivity;
import com.belromex.yutianxia.activity.DepositActivity;
import com.belromex.yutianxia.activity.DiscussDetailsActivity;
import com.belromex.yutianxia.activity.DiscussListActivity;
import com.belromex.yutianxia.activity.FixProfileActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.PublishAttrsActivity;
import com.belromex.yutianxia.activity.ShareSellActivity;
import com.belromex.yutianxia.adapter.DiscussDetailsAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BargainDetailInfo;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appserver.Db;
import cn.beecloud.BCPay;
import io.jchat.android.chatting.ChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealTest extends AppTestBase {

    /**
     * Logs the account in through a bare Activity, so later requests in the test run as that user
     * until the next as call.
     */
    private static Activity as(String phone) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(a, phone);
        return a;
    }

    /**
     * Reads a private field declared on the object's own class; getDeclaredField does not search
     * superclasses. Any failure becomes an AssertionError carrying the cause, so the test fails
     * there.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds each row from the adapter and clicks the first whose text contains label, passing
     * that row's position and item id. It fails with the row count when no row matches.
     */
    private static void clickItem(AdapterView<?> list, String label) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            if (text(row).contains(label)) {
                list.performItemClick(row, i, a.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + a.getCount());
    }

    /**
     * Works on a Dialog or an Activity, since both offer findViewById; any other object fails the
     * Activity cast.
     */
    private static void type(Object in, int id, String value) {
        ((EditText) (in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id))).setText(value);
    }

    /**
     * Row i as a fresh view with no convertView or parent, so it reflects the adapter's data even
     * for rows not on screen.
     */
    private static View row(AdapterView<?> list, int i) {
        return ((ListAdapter) list.getAdapter()).getView(i, null, list);
    }

    private void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Clicks, lets queued work finish, then calls reenableClicks before the next step of the test.
     */
    private void tap(View v) {
        v.performClick();
        settle();
        reenableClicks();
    }

    /**
     * Presses the positive button of the most recent alert dialog, then lets the resulting request
     * and UI work settle.
     */
    private static void positive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Types the price into DiscussUtil's dialog and confirms it. */
    private static void offer(String price) {
        // The price dialog is the latest alert, and its price field has the id edittext.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edittext)).setText(price);
        positive();
    }

    /**
     * Asserts the next started activity is the expected screen before opening it, so a wrong route
     * fails here with both class names.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent i = next(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /**
     * Number of rows in a server table whose field equals value.
     */
    private static int count(String table, String field, Object value) {
        return server.db.where(table, field, value).size();
    }

    /**
     * The buyer bids 2500 and then counters with 2600 from the screen. The seller counters the
     * 2600 bid with 2550, refuses the 2500 bid and approves the 2600 bid. The bargain then ends,
     * and the buyer sees buy-now instead of the bid button.
     */
    @Test
    public void bargainOfferCounterRefuseApprove() {
        Activity host = as("13800000002");
        final boolean[] made = new boolean[1];
        // The first bid goes through Api rather than a screen, so the thread already holds one
        // action when the screens open; the callback only flags completion for waitFor.
        Api.bargainBuyer(21, "2500", new NSCallback<SuccessComm>(host, SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm s) {
                made[0] = true;
            }
        });
        waitFor(() -> made[0]);
        Map<String, Object> b = server.db.where("bargains", "item_id", 21).get(0);

        DiscussListActivity list = open(DiscussListActivity.class);
        // The list's grid is a private field, hence the reflection.
        clickItem((AdapterView<?>) field(list, "gridview"), "岫玉葫芦");
        DiscussDetailsActivity buyer = follow(list, DiscussDetailsActivity.class);
        click(buyer, R.id.bt_discuss);
        offer("2600");
        // Two actions now: the API bid at 2500 and the 2600 counter, in that order.
        List<Map<String, Object>> acts = server.db.where("bargain_actions", "bargain_id", b.get("id"));
        assertEquals(2, acts.size());
        assertEquals(2600.0, Db.dbl(acts.get(1).get("bargain_price")), 0.001);
        // Row 1 shows the buyer's own 2600 bid with two decimals.
        assertTrue(text(row((AdapterView<?>) buyer.findViewById(R.id.listview), 1)).contains("我出价2600.00"));

        as("13800000004");
        DiscussListActivity sellerList = open(DiscussListActivity.class);
        // The seller finds the item after switching to the second tab.
        click(sellerList, R.id.tv_tab2);
        clickItem((AdapterView<?>) field(sellerList, "gridview"), "岫玉葫芦");
        DiscussDetailsActivity seller = follow(sellerList, DiscussDetailsActivity.class);
        // The seller gets no general bid button and answers each row instead.
        assertEquals(View.GONE, seller.findViewById(R.id.bt_discuss).getVisibility());
        AdapterView<?> thread = (AdapterView<?>) seller.findViewById(R.id.listview);
        // Traced against the asserts below: countering row 1 adds action 2 with role 2 at 2550.
        // Refusing row 0 sets is_approval 0, and agreeing to row 1 sets is_approval 1 and finishes
        // the bargain.
        row(thread, 1).findViewById(R.id.tv_again).performClick();
        offer("2550");
        row(thread, 0).findViewById(R.id.tv_refuse).performClick();
        settle();
        row(thread, 1).findViewById(R.id.tv_agree).performClick();
        settle();

        acts = server.db.where("bargain_actions", "bargain_id", b.get("id"));
        assertEquals(3, acts.size());
        assertEquals("0", acts.get(0).get("is_approval"));
        assertEquals("1", acts.get(1).get("is_approval"));
        assertEquals("2", acts.get(2).get("role"));
        assertEquals(2550.0, Db.dbl(acts.get(2).get("bargain_price")), 0.001);
        assertEquals(1, Db.num(b.get("is_finish")));
        // Three rows: the counter added one, while refusal and approval changed existing rows.
        assertEquals(3, thread.getAdapter().getCount());
        assertTrue(text(row(thread, 1)).contains("工作室同意了经销商出价2600.00"));
        assertTrue(text(row(thread, 2)).contains("我出价2550.00"));

        as("13800000002");
        DiscussListActivity again = open(DiscussListActivity.class);
        clickItem((AdapterView<?>) field(again, "gridview"), "岫玉葫芦");
        DiscussDetailsActivity agreed = follow(again, DiscussDetailsActivity.class);
        assertEquals(View.GONE, agreed.findViewById(R.id.bt_discuss).getVisibility());
        View buy = row((AdapterView<?>) agreed.findViewById(R.id.listview), 1).findViewById(R.id.tv_buynow);
        // After approval, the bid button stays hidden for the buyer and row 1, the approved bid,
        // offers buy-now.
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    /**
     * totalFee is in cents: an agreed bid of 2500.13 must become 250013 exactly, with no cent lost
     * in conversion.
     */
    @Test
    public void buyingAtAnAgreedBidPaysItsCentsExactly() {
        as("13800000003");
        final boolean[] done = new boolean[2];
        Api.bargainBuyer(21, "2500.13", new NSCallback<SuccessComm>(RuntimeEnvironment.getApplication(), SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm s) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // The first bid action on item 21; its id and bargain_id drive the approval.
        Map<String, Object> bid = server.db.where("bargain_actions", "item_id", 21).get(0);
        as("13800000004");
        // The owner account approves that action with value 1 through Api, without opening a
        // screen.
        Api.bargainApprove(Db.num(bid.get("id")), Db.num(bid.get("bargain_id")), 1, new NSCallback<SuccessComm>(RuntimeEnvironment.getApplication(), SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm s) {
                done[1] = true;
            }
        });
        waitFor(() -> done[1]);

        as("13800000003");
        DiscussListActivity list = open(DiscussListActivity.class);
        clickItem((AdapterView<?>) field(list, "gridview"), "岫玉葫芦");
        DiscussDetailsActivity details = follow(list, DiscussDetailsActivity.class);
        // Row 0 is the approved bid; buy-now is tapped, then the confirm dialog is accepted.
        tap(row((AdapterView<?>) details.findViewById(R.id.listview), 0).findViewById(R.id.tv_buynow));
        positive();
        assertEquals(250013, BCPay.lastBill.totalFee);
    }

    /** A bid row of the thread, as the server sends it. */
    private static BargainDetailInfo bid(int userId, String role, String approval) {
        BargainDetailInfo b = new BargainDetailInfo();
        b.setUser_id(userId);
        b.setRole(role);
        b.setIs_approval(approval);
        return b;
    }

    /**
     * Rows drawn into recycled views must show the buttons of their own bid, not those of the row
     * the view came from.
     */
    @Test
    public void theOwnersRecycledRowsShowEachBidsOwnButtons() {
        Activity owner = as("13800000004");
        DiscussDetailsAdapter thread = new DiscussDetailsAdapter(owner, false, true, false, "岫玉葫芦");
        // Rows 0 to 2 are bids from user 3 that are approved, refused and unanswered. Row 3 is a
        // role 2 action by user 5.
        thread.setData(Arrays.asList(bid(3, "1", "1"), bid(3, "1", "0"), bid(3, "1", ""), bid(5, "2", "")));
        ListAdapter a = thread;
        for (int answered = 0; answered < 2; answered++) {
            // Row 2 (unanswered) is drawn into the view of row 0 and then of row 1; it must still
            // offer agree and refuse.
            View row = a.getView(2, a.getView(answered, null, null), null);
            assertEquals("同意", ((TextView) row.findViewById(R.id.tv_agree)).getText().toString());
            assertEquals("拒绝", ((TextView) row.findViewById(R.id.tv_refuse)).getText().toString());
        }
        // Row 3 hides ll_discuss; reusing its view for row 2 must make ll_discuss visible again.
        View counter = a.getView(3, null, null);
        assertEquals(View.GONE, counter.findViewById(R.id.ll_discuss).getVisibility());
        assertEquals(View.VISIBLE, a.getView(2, counter, null).findViewById(R.id.ll_discuss).getVisibility());
    }

    @Test
    public void purchaseRequestPublishedListedAndChat() {
        as("13800000003");
        BuyHelperActivity helper = open(BuyHelperActivity.class);
        helper.findViewById(R.id.titlebar_right_txt).performClick();
        BuyHelperCommitActivity commit = follow(helper, BuyHelperCommitActivity.class);
        click(commit, R.id.ll_selectatrs);
        PublishAttrsActivity attrs = follow(commit, PublishAttrsActivity.class);
        // Picks the first entry in each of the five attribute grids; after these picks the
        // attribute screen finishes itself.
        for (String grid : new String[]{"mastergrid", "matgrid", "catgrid", "thmgrid", "morgrid"}) {
            AdapterView<?> g = (AdapterView<?>) field(attrs, grid);
            g.performItemClick(row(g, 0), 0, 0);
        }
        settle();
        assertTrue(attrs.isFinishing());
        // The label must hold five parts joined by four slashes, one part per grid.
        assertEquals(4, ((TextView) commit.findViewById(R.id.tv_tcmlalble)).getText().toString().split("/").length - 1);
        type(commit, R.id.et_plowest, "2000");
        type(commit, R.id.et_phighest, "8000");
        type(commit, R.id.et_l, "10");
        type(commit, R.id.et_w, "5");
        type(commit, R.id.et_h, "3");
        type(commit, R.id.et_weight, "120");
        click(commit, R.id.bt_publish);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(commit.isFinishing());
        // The newest request by user 3 is the last row; prices and weight are stored as the typed
        // strings.
        List<Map<String, Object>> mine = server.db.where("purchase_requests", "user_id", 3);
        Map<String, Object> r = mine.get(mine.size() - 1);
        assertEquals("2000", r.get("min_price"));
        assertEquals("120", r.get("item_weight"));
        assertTrue(Db.num(r.get("cat_id")) > 0 && Db.num(r.get("moral_id")) > 0);

        click(helper, R.id.tv_tab1);
        AdapterView<?> list = (AdapterView<?>) helper.findViewById(R.id.listview);
        // The first tab lists only the user's own requests, and the second lists every request in
        // the table.
        assertEquals(mine.size(), list.getAdapter().getCount());
        assertTrue(text(row(list, 0)).contains("我的求购"));
        click(helper, R.id.tv_tab2);
        assertEquals(server.db.table("purchase_requests").size(), list.getAdapter().getCount());
        assertTrue(text(row(list, 0)).contains("小张的求购"));
        // Tapping another user's request opens a chat whose target ends with that user's phone
        // number.
        clickItem(list, "和田阁的求购");
        Intent chat = next(helper);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("targetId").endsWith("_u_13800000002"));
    }

    @Test
    public void resaleFromGoodsDetailsThenBuyFromResaleList() {
        as("13800000001");
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", 19));
        // footerView is a private field whose own private footer field holds the footer buttons.
        View footer = (View) field(field(goods, "footerView"), "footer");
        tap(footer.findViewById(R.id.bt_forsell));
        positive();
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_onekey_share));
        // Sharing with an empty price is refused with a toast before any request is made.
        assertEquals("请输入您理想的价格", ShadowToast.getTextOfLatestToast());
        type(share, R.id.et_share_price, "600");
        tap(share.findViewById(R.id.tv_onekey_share));
        settle();
        Map<String, Object> resale = null;
        // Keeps the last resale row by user 1 for item 19.
        for (Map<String, Object> x : server.db.where("resales", "user_id", 1)) {
            if (Db.num(x.get("item_id")) == 19) resale = x;
        }
        assertNotNull(resale);
        assertEquals(600.0, Db.dbl(resale.get("prefer_price")), 0.001);
        ShareSellActivity mine = open(ShareSellActivity.class);
        assertTrue(text(row((AdapterView<?>) mine.findViewById(R.id.listview), 0)).contains("玛瑙鼻烟壶"));

        as("13800000003");
        ShareSellActivity list = open(ShareSellActivity.class);
        AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.listview);
        // User 3's resale list has one row per resale of theirs; the row to buy is found by its
        // text.
        assertEquals(count("resales", "user_id", 3), rows.getAdapter().getCount());
        View sugar = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (text(row(rows, i)).contains("糖玉手串")) sugar = row(rows, i);
        }
        int before = count("orders", "user_id", 3);
        // Buying from the resale list adds one order of type resale for item 5, unpaid with
        // pay_status 0. The payment bill uses that order's number.
        sugar.findViewById(R.id.tv_buynow).performClick();
        settle();
        positive();
        List<Map<String, Object>> orders = server.db.where("orders", "user_id", 3);
        assertEquals(before + 1, orders.size());
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals(5, Db.num(o.get("item_id")));
        assertEquals("resale", o.get("order_type"));
        assertEquals(o.get("order_sn"), BCPay.lastBill.billNum);
        assertEquals(0, Db.num(o.get("pay_status")));
    }

    @Test
    public void depositPaymentAndDepositRefundWithBankCard() {
        as("13800000004");
        BalanceActivity balance = open(BalanceActivity.class);
        TextView op = (TextView) balance.findViewById(R.id.btn_operate);
        assertEquals("缴纳保证金", op.getText().toString());
        tap(op);
        DepositActivity deposit = follow(balance, DepositActivity.class);
        // Paying a deposit of 1000 creates a deposits row and a bill of 100000 cents under the
        // same deposit number.
        click(deposit, R.id.pay_deposit);
        List<Map<String, Object>> ds = server.db.where("deposits", "shop_id", 3);
        Map<String, Object> d = ds.get(ds.size() - 1);
        assertEquals(1000, Db.num(d.get("deposit")));
        assertEquals(d.get("deposit_sn"), BCPay.lastBill.billNum);
        assertEquals(100000, BCPay.lastBill.totalFee);
        // Status stays 0 because the bill is not paid, and the deposit screen stays open.
        assertEquals(0, Db.num(d.get("deposit_status")));
        assertFalse(deposit.isFinishing());

        // Account 2's balance screen shows a deposit of 1000.00 already paid, so the operate
        // button leads toward a refund.
        as("13800000002");
        balance = open(BalanceActivity.class);
        op = (TextView) balance.findViewById(R.id.btn_operate);
        assertTrue(text(balance.findViewById(R.id.tv_deposit)).contains("已缴纳保证金1000.00元"));
        // The first refund attempt leads, after confirming, to the bank-details form. Once the
        // card is saved, the second attempt sets deposit_status 2 and relabels the button.
        tap(op);
        positive();
        BankinfoEditActivity bank = follow(balance, BankinfoEditActivity.class);
        type(bank, R.id.et_s_ids, "110101198002020022");
        type(bank, R.id.et_s_bankname, "建设银行");
        type(bank, R.id.et_s_bankno, "6227000000000002");
        type(bank, R.id.et_s_name, "和田");
        click(bank, R.id.bt_s_save);
        assertTrue(bank.isFinishing());
        assertEquals("6227000000000002", server.db.find("users", "user_id", 2).get("bank_card_no"));
        tap(op);
        positive();
        assertEquals(2, Db.num(server.db.where("deposits", "shop_id", 2).get(0).get("deposit_status")));
        assertEquals("提取中", op.getText().toString());
    }

    @Test
    public void auctionPushOpensMyAuctions() {
        Activity host = as("13800000003");
        // The push goes through MainActivity, which after idle(50) starts the auction list; the
        // list must have one row per auction of user 3.
        MainActivity.displayFromPush(host, "{\"type\":\"auction\",\"id\":1}");
        MainActivity activity = follow(host, MainActivity.class);
        idle(50);
        AuctionShowActivity auctions = follow(activity, AuctionShowActivity.class);
        AdapterView<?> list = (AdapterView<?>) auctions.findViewById(R.id.listview);
        assertEquals(count("auctions", "user_id", 3), list.getAdapter().getCount());
        assertTrue(text(auctions.getWindow().getDecorView()).contains("当前价：￥9500"));
    }

    /**
     * Each rejected input must show its toast and leave the server's tables unchanged.
     */
    @Test
    public void emptyInputsGiveTheCodesMessageAndChangeNothing() {
        as("13800000003");
        DiscussListActivity list = open(DiscussListActivity.class);
        clickItem((AdapterView<?>) field(list, "gridview"), "墨玉观音");
        DiscussDetailsActivity details = follow(list, DiscussDetailsActivity.class);
        int acts = server.db.table("bargain_actions").size();
        click(details, R.id.bt_discuss);
        // An empty price shows a toast and adds no bargain action.
        offer("");
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertEquals(acts, server.db.table("bargain_actions").size());
        // Opening details directly with item_id 3 must show an empty thread.
        DiscussDetailsActivity none = open(DiscussDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscussDetailsActivity.class).putExtra("item_id", 3));
        assertEquals(0, ((AdapterView<?>) none.findViewById(R.id.listview)).getAdapter().getCount());

        BuyHelperCommitActivity commit = open(BuyHelperCommitActivity.class);
        int reqs = server.db.table("purchase_requests").size();
        // Publishing with every field blank, and then with a highest price of 300 below a lowest
        // price of 500, each shows its toast. Neither writes a request or closes the screen.
        click(commit, R.id.bt_publish);
        assertEquals("求购条件至少填写一个", ShadowToast.getTextOfLatestToast());
        type(commit, R.id.et_plowest, "500");
        type(commit, R.id.et_phighest, "300");
        click(commit, R.id.bt_publish);
        assertEquals("最高价不能小于最低价", ShadowToast.getTextOfLatestToast());
        assertEquals(reqs, server.db.table("purchase_requests").size());
        assertFalse(commit.isFinishing());
    }

    private static GoodsDetailsActivity ownGoods19() {
        as("13800000001");
        return open(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", 19));
    }

    /**
     * Unlike field(), this reads _progressDialog through Robolectric's ReflectionHelpers.
     */
    private static Dialog progress(Activity a) {
        return org.robolectric.util.ReflectionHelpers.getField(a, "_progressDialog");
    }

    @Test
    public void resaleOfGoodsWithoutImagesSaysItFailed() {
        // item_img on goods 19 is cleared before the page opens, so the resale must fail with a
        // toast and leave no progress dialog showing.
        server.db.find("goods", "item_id", 19).put("item_img", null);
        GoodsDetailsActivity goods = ownGoods19();
        View footer = (View) field(field(goods, "footerView"), "footer");
        tap(footer.findViewById(R.id.bt_forsell));
        positive();
        Dialog share = ShadowDialog.getLatestDialog();
        type(share, R.id.et_share_price, "600");
        tap(share.findViewById(R.id.tv_onekey_share));
        assertEquals("转售失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress(goods).isShowing());
    }

    @Test
    public void longImageShareWithoutDistributorInfoOrQrCode() throws Exception {
        GoodsDetailsActivity goods = ownGoods19();
        View footer = (View) field(field(goods, "footerView"), "footer");
        View info = footer.findViewById(R.id.ll_comm_infoview);
        // the distributor info request fails: nothing is shared and the page comes back
        failPath("/distribute/uinfo");
        tap(footer.findViewById(R.id.bt_forsell));
        // The negative button of the resale prompt is taken in both halves of this test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(progress(goods).isShowing());
        assertEquals(View.VISIBLE, info.getVisibility());
        // a QR code that cannot be loaded: the long image is shared without it
        restoreRoutes();
        // A distributes row for user 1 whose QR URL points at a media path on the test server.
        server.db.insert("distributes", Db.row("id", server.db.nextId("distributes"), "user_id", 1, "status", 1,
                "qrcodeUrl", server.url() + "/media/none.png", "created_date", Db.now()));
        tap(footer.findViewById(R.id.bt_forsell));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Loading runs in the background, so the test idles in steps of 100 until the latest
        // dialog is a SelectShareDialog.
        waitFor(() -> {
            idle(100);
            return ShadowDialog.getLatestDialog() instanceof com.belromex.yutianxia.view.dialog.SelectShareDialog;
        });
        assertFalse(progress(goods).isShowing());
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    /**
     * A user resaling another shop's goods gets a prompt about distribution. Confirming opens
     * FixProfileActivity and adds no resale row.
     */
    @Test
    public void resaleOfOtherShopsGoodsNeedsDistributor() {
        as("13800000003");
        int resales = server.db.table("resales").size();
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", 3));
        View footer = (View) field(field(goods, "footerView"), "footer");
        tap(footer.findViewById(R.id.bt_forsell));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("开通分销功能"));
        positive();
        assertEquals(FixProfileActivity.class.getName(), next(goods).getComponent().getClassName());
        assertEquals(resales, server.db.table("resales").size());
    }
}
