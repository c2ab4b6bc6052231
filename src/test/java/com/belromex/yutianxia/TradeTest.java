/*
 * Drives buying and the order life cycle through the real screens, then reads the server's orders,
 * goods, addresses and evaluations tables to check each change. Tests log in as seeded phones or a
 * newly registered user. Screens are opened from intents built by orders and detail, and tap
 * presses a details button and returns the intent it started. moved, toast and dialog wait on
 * server state, the latest toast or the latest alert, and yes confirms that alert. Payment goes
 * through BCPay: before testPaid is set a purchase ends cancelled, after it succeeds, and notice
 * posts the payment service's message so the server marks the order paid.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belromex.yutianxia.activity.AddressListActivity;
import com.belromex.yutianxia.activity.AdminOrderCancelActivity;
import com.belromex.yutianxia.activity.AdminSendGoodsActivity;
import com.belromex.yutianxia.activity.ApplyReturnGoodsActivity;
import com.belromex.yutianxia.activity.AuditReturnGoodsActivity;
import com.belromex.yutianxia.activity.FillReturnGoodsInfoActivity;
import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.GradeCreateActivity;
import com.belromex.yutianxia.activity.GradeListActivity;
import com.belromex.yutianxia.activity.MyOrderListActivity;
import com.belromex.yutianxia.activity.OrderDetailsActivity;
import com.belromex.yutianxia.adapter.DiscussListAdapter;
import com.belromex.yutianxia.adapter.GoodsListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AddressInfo;
import com.belromex.yutianxia.model.BargainInfo;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.OrderModel;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.PayUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import appserver.Db;
import cn.beecloud.BCPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J20 to J24: buy now, my orders and order details, returns, shipping or cancelling, reviews. */
public class TradeTest extends AppTestBase {
    /**
     * The buyer's rows are the ones with user_id 3 in the checks below; the sellers ship, cancel,
     * audit returns and confirm pickup.
     */
    private static final String BUYER = "13800000003", SELLER1 = "13800000001", SELLER3 = "13800000004";

    // ---- J20 ----

    @Test
    public void buyNowMakesAnUnpaidOrderThenThePaymentNoticePaysIt() {
        // A fresh user has no addresses, so these two are the only ones and the confirm dialog
        // must name the default one, not the first.
        Activity a = as(newUser());
        address(a, "人民路1号", "0");
        address(a, "默认路8号", "1");
        // Stock is read first: only the paid purchase lowers it by one, so the unpaid order must
        // leave it as it was.
        int item = 24, stock = Db.num(server.db.find("goods", "item_id", item).get("item_number"));
        // Orders are appended, so this size is the index of the first new order and size + 1 the
        // second.
        int orders = server.db.table("orders").size();
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", item));
        TextView buy = (TextView) footer(d).findViewById(R.id.bt_buynow);
        assertEquals("立即购买", buy.getText().toString());
        // BCPay.testPaid is not yet set here, so the payment ends in the cancel toast, yet an
        // unpaid order row already exists.
        click(buy);
        dialog("本次交易收货地址为：默认路8号");
        yes();
        toast("支付取消");
        Map<String, Object> o = server.db.table("orders").get(orders);
        assertEquals("unpaid", o.get("_state"));
        assertEquals("默认路8号", o.get("address"));
        // The bill given to the payment SDK carries the order's serial number, which notice later
        // sends back.
        assertEquals(o.get("order_sn"), BCPay.lastBill.billNum);

        // The second purchase makes a new order row rather than reusing the first, which stays
        // unpaid.
        BCPay.testPaid = true;
        click(buy);
        dialog("本次交易收货地址为：默认路8号");
        yes();
        dialog("购买成功");
        Map<String, Object> paid = server.db.table("orders").get(orders + 1);
        // The reply to the posted notice must hold "code":0 before the second order's state is
        // checked.
        assertTrue(notice(BCPay.lastBill).contains("\"code\":0"));
        assertEquals("paid", paid.get("_state"));
        assertEquals("unpaid", o.get("_state"));
        assertEquals(stock - 1, Db.num(server.db.find("goods", "item_id", item).get("item_number")));
    }

    @Test
    public void buyWithoutAddressOpensAddressListAndASoldRowBuysNothing() {
        Activity a = as(newUser());
        int orders = server.db.table("orders").size();
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class,
                new Intent(a, GoodsDetailsActivity.class).putExtra("goodsId", 24));
        // With no address, buy now toasts and opens the address list instead of making an order.
        click(footer(d).findViewById(R.id.bt_buynow));
        toast("请填写收货地址");
        assertEquals(AddressListActivity.class.getName(), next(d).getComponent().getClassName());

        // issue 10: a row recycled from an item in stock to a sold one must not buy the first item
        address(a, "人民路2号", "1");
        GoodsListAdapter goods = new GoodsListAdapter(a);
        // Both adapters get items 24 and 27 rebuilt from the server's goods rows; 27 must show as
        // sold.
        goods.setData(Arrays.asList(goods(24, GoodsModel.class), goods(27, GoodsModel.class)));
        DiscussListAdapter bargains = new DiscussListAdapter(a);
        bargains.setData(Arrays.asList(goods(24, BargainInfo.class), goods(27, BargainInfo.class)));
        for (BaseAdapter adapter : new BaseAdapter[]{goods, bargains}) {
            // The view made for position 0 is passed back as convertView for position 1, so the
            // row is recycled from item 24 to item 27.
            View row = adapter.getView(1, adapter.getView(0, null, null), null);
            TextView sold = (TextView) row.findViewById(R.id.bt_buynow);
            assertEquals("已售", sold.getText().toString());
            // An unchanged latest dialog shows the tap on the sold button opened none, and a null
            // next shows it started no screen.
            android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            click(sold);
            settle();
            assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
            assertNull(next(a));
        }
        // Neither the address-less attempt nor the sold rows added an order.
        assertEquals(orders, server.db.table("orders").size());
    }

    @Test
    public void backOnTheAddressDialogOfBuyNowOrCartCheckoutHidesTheProgress() {
        Activity a = as(newUser());
        address(a, "人民路3号", "1");
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class,
                new Intent(a, GoodsDetailsActivity.class).putExtra("goodsId", 24));
        // Buy now shows the address dialog while a progress dialog is still up.
        click(footer(d).findViewById(R.id.bt_buynow));
        dialog("人民路3号");
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(busy());
        // Back, not a dialog button, must also close the progress dialog.
        first.onBackPressed();
        settle();
        assertFalse(busy());

        // Cart checkout shows its own address dialog; comparing with the first one tells when the
        // new one is up.
        PayUtil.doShopcarPay(d, "1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertTrue(busy());
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        settle();
        assertFalse(busy());
    }

    /** Whether a progress dialog is still shown. */
    private static boolean busy() {
        // Shown dialogs can include ones already dismissed, so isShowing is checked as well.
        for (android.app.Dialog x : ShadowDialog.getShownDialogs()) {
            if (x instanceof android.app.ProgressDialog && x.isShowing()) return true;
        }
        return false;
    }

    // ---- J21 ----

    @Test
    public void myOrdersTabsAndDetailsConfirmReceiptFinishAndPickUp() {
        as(BUYER);
        // Type 1 opens the buyer's list here; the seller's list below uses type 2.
        MyOrderListActivity list = open(MyOrderListActivity.class, orders(1));
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // The list has loaded once its count equals the buyer's rows in the server's orders table.
        waitFor(() -> server.db.where("orders", "user_id", 3).size() == lv.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_tab_paid).getVisibility());
        click(list.findViewById(R.id.tv_tab_going));
        // Order 8 is finished, so its leaving the list shows the going tab's reload has landed.
        waitFor(() -> row(lv, 8) == -1);
        int pos = row(lv, 2);
        lv.performItemClick(null, pos, pos);
        Intent i = next(list);
        assertEquals(2, i.getIntExtra("order_id", 0));
        OrderDetailsActivity d = details(i);
        // Each button and confirm moves order 2 one step, received then finished, and the details
        // screen reloads its text after each.
        tap(d, "确认收货");
        yes();
        moved(2, "received");
        waitFor(() -> text(d.findViewById(R.id.tv_info)).contains("配送状态：已收货"));
        tap(d, "确认订单");
        yes();
        moved(2, "finished");
        waitFor(() -> text(d.findViewById(R.id.tv_info)).contains("订单状态：已完成"));
        click(list.findViewById(R.id.tv_tab_finish));
        waitFor(() -> row(lv, 2) >= 0);

        // Creates a new paid order of item 21 for the buyer, which SELLER3 then finds under the
        // paid tab.
        int paid = paidOrder(21);
        as(SELLER3);
        MyOrderListActivity sold = open(MyOrderListActivity.class, orders(2));
        click(sold.findViewById(R.id.tv_tab_paid));
        ListView slv = (ListView) sold.findViewById(R.id.listview);
        waitFor(() -> row(slv, paid) >= 0);
        pos = row(slv, paid);
        slv.performItemClick(null, pos, pos);
        OrderDetailsActivity s = details(next(sold));
        tap(s, "确认取货");
        yes();
        moved(paid, "pickedup");
        waitFor(() -> text(s.findViewById(R.id.tv_info)).contains("已取货"));
    }

    // ---- J22 ----

    @Test
    public void returnAskedApprovedShippedBackAndConfirmed() {
        // Completing the return of order 3 puts one unit of item 19 back in stock.
        int stock = Db.num(server.db.find("goods", "item_id", 19).get("item_number"));
        as(BUYER);
        OrderDetailsActivity d = details(detail(3));
        // tap hands back the intent the details screen started, and open launches the apply screen
        // with it.
        ApplyReturnGoodsActivity apply = open(ApplyReturnGoodsActivity.class, tap(d, "申请退货"));
        ((EditText) apply.findViewById(R.id.et_input)).setText("有裂纹");
        click(apply.findViewById(R.id.bt_apply));
        moved(3, "return_asked");
        // After the server accepts, the apply screen finishes itself.
        assertTrue(apply.isFinishing());
        waitFor(() -> text(d.findViewById(R.id.tv_info)).contains("申请退货"));

        as(SELLER1);
        OrderDetailsActivity s = details(detail(3));
        AuditReturnGoodsActivity audit = open(AuditReturnGoodsActivity.class, tap(s, "审核退货"));
        // Submitting without touching the radio buttons approves; the refusal below picks
        // radiobutton2 and needs a reason.
        click(audit.findViewById(R.id.bt_apply));
        moved(3, "return_approved");

        as(BUYER);
        OrderDetailsActivity b = details(detail(3));
        Intent fill = tap(b, "填写退货信息");
        // The fill screen is given the shop's return address from the order details.
        assertTrue(fill.getStringExtra("returnAddress").contains("玉石王"));
        FillReturnGoodsInfoActivity f = open(FillReturnGoodsInfoActivity.class, fill);
        ((EditText) f.findViewById(R.id.et_postcode)).setText("SF7001");
        ((EditText) f.findViewById(R.id.et_aliname)).setText("小张");
        ((EditText) f.findViewById(R.id.et_aliacount)).setText("zhang@example.com");
        // Courier number and payment account are saved on the order along with the state change.
        click(f.findViewById(R.id.bt_apply));
        moved(3, "return_shipped");
        assertEquals("zhang@example.com", server.db.find("orders", "order_id", 3).get("alipay_account"));

        as(SELLER1);
        OrderDetailsActivity r = details(detail(3));
        // Two taps with no dialog: receipt, then completion, which restocks item 19.
        tap(r, "收到退货");
        moved(3, "return_received");
        tap(r, "确认退货完成");
        moved(3, "returned");
        waitFor(() -> text(r.findViewById(R.id.tv_info)).contains("订单状态：已退货"));
        assertEquals(stock + 1, Db.num(server.db.find("goods", "item_id", 19).get("item_number")));
    }

    // ---- J23 ----

    @Test
    public void sellerShipsWithCourierNumberOrCancels() {
        as(SELLER1);
        OrderDetailsActivity d = details(detail(1));
        AdminSendGoodsActivity ship = open(AdminSendGoodsActivity.class, tap(d, "发货"));
        // An empty courier number is turned back with a toast before any request, so the order
        // stays paid.
        click(ship.findViewById(R.id.bt_apply));
        assertEquals("请输入快递单号!", ShadowToast.getTextOfLatestToast());
        assertEquals("paid", state(1));
        ((EditText) ship.findViewById(R.id.et_input)).setText("SF1001");
        click(ship.findViewById(R.id.bt_apply));
        moved(1, "shipped");
        assertEquals("SF1001", server.db.find("orders", "order_id", 1).get("express_number"));
        waitFor(() -> text(d.findViewById(R.id.tv_sendno)).contains("快递单号：SF1001"));

        as(SELLER3);
        OrderDetailsActivity c = details(detail(7));
        // The cancel reason typed here is stored on the order as cancel_reason.
        AdminOrderCancelActivity cancel = open(AdminOrderCancelActivity.class, tap(c, "取消订单"));
        ((EditText) cancel.findViewById(R.id.et_input)).setText("缺货");
        click(cancel.findViewById(R.id.bt_apply));
        moved(7, "cancelled");
        assertEquals("缺货", server.db.find("orders", "order_id", 7).get("cancel_reason"));
        waitFor(() -> text(c.findViewById(R.id.tv_info)).contains("订单状态：已取消"));
    }

    // ---- J24 ----

    @Test
    public void reviewOfAFinishedOrderShowsInTheShopsReviews() {
        as(BUYER);
        MyOrderListActivity list = open(MyOrderListActivity.class, orders(1));
        click(list.findViewById(R.id.tv_tab_finish));
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Waits until the finished tab has loaded order 4.
        waitFor(() -> row(lv, 4) >= 0);
        // The row is built straight from the adapter, so its review button can be clicked without
        // the row being laid out.
        View row = lv.getAdapter().getView(row(lv, 4), null, lv);
        click(row.findViewById(R.id.tv_create_grate));
        GradeCreateActivity g = open(GradeCreateActivity.class, next(list));
        ((RatingBar) g.findViewById(R.id.ratingbar_desc)).setRating(5);
        ((RatingBar) g.findViewById(R.id.ratingbar_speed)).setRating(4);
        ((RatingBar) g.findViewById(R.id.ratingbar_server)).setRating(5);
        // nanoTime makes the comment unique, so the lookup in evaluations and the list check find
        // this review and no other.
        String comment = "玉质温润" + System.nanoTime();
        ((EditText) g.findViewById(R.id.et_content)).setText(comment);
        click(g.findViewById(R.id.btn_commit));
        toast("评论成功");
        Map<String, Object> e = server.db.find("evaluations", "comment", comment);
        // The review is tied to order 4, and the speed rating of 4 is stored as speed_rank.
        assertEquals(4, Db.num(e.get("order_id")));
        assertEquals(4, Db.num(e.get("speed_rank")));
        assertTrue(g.isFinishing());
        GradeListActivity grades = open(GradeListActivity.class, new Intent(g, GradeListActivity.class).putExtra("shop_id", 2));
        waitFor(() -> text(grades.findViewById(R.id.listview)).contains(comment));
    }

    // ---- rules and error paths ----

    @Test
    public void stepsTheOrderDoesNotAllowShowTheServersMessageAndChangeNothing() {
        as(SELLER1);
        // detail(5) is retargeted with setClass, keeping its order_id extra for the finished order
        // 5.
        AdminSendGoodsActivity ship = open(AdminSendGoodsActivity.class, detail(5).setClass(RuntimeEnvironment.getApplication(), AdminSendGoodsActivity.class));
        ((EditText) ship.findViewById(R.id.et_input)).setText("SF9");
        click(ship.findViewById(R.id.bt_apply));
        // The server's refusal comes back as a toast; the state stays and the screen stays open.
        toast("订单当前状态（已完成）不能发货");
        assertEquals("finished", state(5));
        assertFalse(ship.isFinishing());

        // a refusal needs a reason; refused, the buyer is left to finish the order
        OrderDetailsActivity d = details(detail(6));
        AuditReturnGoodsActivity audit = open(AuditReturnGoodsActivity.class, tap(d, "审核退货"));
        click(audit.findViewById(R.id.radiobutton2));
        click(audit.findViewById(R.id.bt_apply));
        assertEquals("请输入原因!", ShadowToast.getTextOfLatestToast());
        assertEquals("return_asked", state(6));
        ((EditText) audit.findViewById(R.id.et_reason)).setText("已过退货期");
        click(audit.findViewById(R.id.bt_apply));
        moved(6, "return_refused");

        as(BUYER);
        OrderDetailsActivity b = details(detail(6));
        // After the refusal the buyer is offered confirm order, and no second return request.
        waitFor(() -> text(b.findViewById(R.id.ll_forbutton)).contains("确认订单"));
        assertFalse(text(b.findViewById(R.id.ll_forbutton)).contains("申请退货"));
        // Order 8 is finished: the screen's own check wants a reason first, then the server
        // refuses.
        ApplyReturnGoodsActivity again = open(ApplyReturnGoodsActivity.class, detail(8).setClass(b, ApplyReturnGoodsActivity.class));
        click(again.findViewById(R.id.bt_apply));
        assertEquals("请输入退货原因!", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.et_input)).setText("不想要了");
        click(again.findViewById(R.id.bt_apply));
        toast("订单当前状态（已完成）不能申请退货");
        assertEquals("finished", state(8));
    }

    // ---- helpers ----

    private static Intent orders(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("type", type);
    }

    private static Intent detail(int orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", orderId);
    }

    private OrderDetailsActivity details(Intent i) {
        return open(OrderDetailsActivity.class, i);
    }

    /**
     * The goods row goes to JSON and back, so one server row can become a GoodsModel or a
     * BargainInfo.
     */
    private static <T> T goods(int id, Class<T> model) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.db.find("goods", "item_id", id)), model);
    }

    /**
     * Reads the order's _state column straight from the server's table.
     */
    private static String state(int orderId) {
        return Db.str(server.db.find("orders", "order_id", orderId).get("_state"));
    }

    /** Logs in on a screen that loads nothing (an order list without type). */
    private static Activity as(String phone) {
        Activity a = open(MyOrderListActivity.class);
        loginAs(a, phone);
        return a;
    }

    /** The goods details' footer (price, stock, buy button) once the goods has loaded. */
    private static View footer(GoodsDetailsActivity d) {
        ListView lv = (ListView) d.findViewById(R.id.listview);
        // The footer is the adapter's last item; it is built directly and waited on until the
        // stock text shows that the goods has loaded.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        waitFor(() -> text(footer).contains("库存"));
        return footer;
    }

    /** The list position of the order, or -1. */
    private static int row(ListView lv, int orderId) {
        // Returns -1 when the order is not in the current adapter, which the tab tests wait for.
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            if (((OrderModel) lv.getAdapter().getItem(k)).getOrder_id() == orderId) return k;
        }
        return -1;
    }

    /** Taps the order's action button with that text; returns the screen it started, if any. */
    private static Intent tap(OrderDetailsActivity d, String label) {
        ViewGroup bar = (ViewGroup) d.findViewById(R.id.ll_forbutton);
        // Action buttons are added after the order loads, so this waits until the label appears in
        // the bar.
        waitFor(() -> text(bar).contains(label + "\n"));
        for (int k = 0; k < bar.getChildCount(); k++) {
            if (label.equals(((TextView) bar.getChildAt(k)).getText().toString())) {
                click(bar.getChildAt(k));
                settle();
                // Null when the button only sends a request and starts no screen.
                return next(d);
            }
        }
        // fail throws with the label, so the return below is never reached.
        fail(label);
        return null;
    }

    /** Waits for the order to reach the state (a failure names the state and the last toast). */
    private static void moved(int orderId, String st) {
        try {
            waitFor(() -> st.equals(state(orderId)));
        } catch (AssertionError e) {
            // After a timeout the state is read again, so the failure shows the actual state and
            // the latest toast.
            fail(orderId + " is " + state(orderId) + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void toast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // On timeout this fails with the expected and the actual toast text side by side.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for an alert dialog whose message holds the text. */
    private static void dialog(String text) {
        waitFor(() -> {
            android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Until a dialog exists, or while it has no message view, the check stays false.
            TextView m = d == null ? null : (TextView) d.findViewById(android.R.id.message);
            return m != null && m.getText().toString().contains(text);
        });
    }

    /** A tap, then the main looper runs what it posted (ButterKnife enables clicks again so). */
    private static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void yes() {
        // Confirms the latest alert, then settles so the request it sends has its answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Registers a new user through the app's SMS-code and register requests; returns the phone. */
    private static String newUser() {
        Activity a = open(MyOrderListActivity.class);
        // 139 plus eight digits of microseconds: nanoTime 123456789012345 gives 123456789012, mod
        // 10^8 gives 56789012, so 13956789012; %08d pads smaller values.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        // One slot for both calls: "sent" after the SMS code, then the User, so the second wait
        // checks for a User, not for non-null.
        Object[] done = new Object[1];
        Api.vercodeNum(phone, new NSCallback<CommonModel>(a, CommonModel.class) {
            @Override
            public void onSuccess(CommonModel m) {
                done[0] = "sent";
            }
        });
        waitFor(() -> done[0] != null);
        // The verification code is read from the server's sms_codes table instead of an SMS.
        String code = Db.str(server.db.find("sms_codes", "phone", phone).get("code"));
        // Password given twice; the nickname ends with the phone's last four digits.
        Api.register(phone, "123456", "123456", "买家" + phone.substring(7), code, new NSCallback<User>(a, User.class) {
            @Override
            public void onSuccess(User u) {
                done[0] = u;
            }
        });
        waitFor(() -> done[0] instanceof User);
        return phone;
    }

    private static void address(Activity a, String street, String isDefault) {
        AddressInfo info = new AddressInfo();
        info.setConsignee("收货人");
        info.setMobile("13900000000");
        info.setProvince_id("11");
        info.setCity_id("1101");
        info.setAddress(street);
        // isDefault is a string, "1" for the default address and "0" otherwise.
        info.setIs_default(isDefault);
        boolean[] done = new boolean[1];
        Api.createAddress(info, new NSCallback<CommonModel>(a, CommonModel.class) {
            @Override
            public void onSuccess(CommonModel m) {
                done[0] = true;
            }
        });
        // Waits until the server has stored the address.
        waitFor(() -> done[0]);
    }

    /** A paid order of one item bought by the seed buyer: buyNow, then the payment notice. */
    private static int paidOrder(int item) {
        Activity a = as(BUYER);
        // The seed buyer's first address on the server.
        String address = Db.str(server.db.where("addresses", "user_id", 3).get(0).get("id"));
        OrderModel[] got = new OrderModel[1];
        Api.buyNow(item, address, 0, 1, new NSCallback<OrderModel>(a, OrderModel.class) {
            @Override
            public void onSuccess(OrderModel o) {
                got[0] = o;
            }
        });
        waitFor(() -> got[0] != null);
        // Set before doAliPay so this payment succeeds; the amount goes in cents, 12.5 becoming
        // 1250, with the cast dropping any fraction.
        BCPay.testPaid = true;
        ((com.belromex.yutianxia.activity.AbstractActivity) a).doAliPay(got[0].getItem_name(),
                (int) (got[0].getOrder_amount() * 100), got[0].getOrder_sn(), null);
        settle();
        assertTrue(notice(BCPay.lastBill).contains("\"code\":0"));
        return got[0].getOrder_id();
    }

    /** What the payment service sends the server once the bill is paid. */
    private static String notice(BCPay.Bill bill) {
        // Only a bill the SDK marked paid may be reported to the server.
        assertTrue(bill.paid);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/pay/notify").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The form carries the bill number and total fee as the server's notify handler
                // reads them.
                out.write(("bill_no=" + bill.billNum + "&total_fee=" + bill.totalFee).getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter reads the whole reply as one token; an empty body makes next
                // throw NoSuchElementException.
                return s.useDelimiter("\\A").next();
            }
        } catch (java.io.IOException e) {
            // An I/O failure ends the test as an assertion error that keeps the cause.
            throw new AssertionError(e);
        }
    }
}
