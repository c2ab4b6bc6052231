// Stand-in for the app's server (part of the in-memory app server in stubs/): orders and their steps
// (buy now, payment notice, order lists, order details with the viewer's action buttons, receipt,
// finish, pick-up, shipping, cancelling, the return steps, reviews) and the open-shop fee order.
package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders live in table "orders"; a row holds what OrderModel and OrderDetailsModel read plus the
 * private "_state". States, with the order_status / shipping_status codes OrderShowInfo shows:
 * <pre>
 * unpaid          0 / 0   buyNow (/orderadd) made it; the billing stand-in answers unpaid
 * paid            1 / 0   the payment notice (POST /pay/notify, bill_no = order_sn)
 * shipped         1 / 1   seller: /order_ship with an express number        (from paid)
 * pickedup        1 / 6   seller: /order_pickedup, the buyer took it in person (from paid)
 * received        1 / 2   buyer: /order_shipped, confirm receipt              (from shipped)
 * finished        5 / -   buyer: /order_finish                                (from received, pickedup)
 * cancelled       2 / -   seller: /order_cancel (from unpaid, paid); buyer: only from unpaid
 * return_asked    6 / -   buyer: /order_applyreturn with a reason     (from shipped, received, pickedup; once)
 * return_refused  1 / -   seller: /order_approvalreturn approval_is_return=0 (from return_asked)
 * return_approved 6 / 3   seller: /order_approvalreturn approval_is_return=1 (from return_asked)
 * return_shipped  6 / 3   buyer: /order_returninfo, courier number and refund account (from return_approved)
 * return_received 6 / 4   seller: /order_returnshipped, the goods came back  (from return_shipped)
 * returned        4 / 5   seller: /order_returnseller, return done, stock back (from return_received)
 * </pre>
 * A refused return leaves the buyer the step of the state before it (confirm receipt or finish).
 * Stock: buyNow checks it, payment takes it, cancelling a paid order and a finished return give it back.
 * Each event makes a message: "order_bought" for the buyer, "order_sold" for the seller.
 */
public final class TradeRoutes {

    public static void register(Map<String, Route> routes) {
        put(routes, "/orderadd", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> g = TradeKit.goods(db, c.i("item_id"));
                if (TradeKit.owns(me, g.get("shop_id"))) throw new Fail(1, "不能购买自己店铺的商品");
                int qty = c.i("item_number");
                if (qty <= 0) throw new Fail(1, "购买数量有误");
                double price = Db.dbl(g.get("shop_price"));
                if (c.i("bargain_action_id") != 0) {
                    price = DealRoutes.actionPrice(db, me, c.i("bargain_action_id"), g.get("item_id"));
                } else {
                    Double agreed = DealRoutes.agreedPrice(db, me, g.get("item_id"));
                    if (agreed != null) price = agreed;
                }
                return out(db, me, newOrder(c, me, g, qty, price, "goods"));
            }
        });
        put(routes, "/pay/notify", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                return payNotify(c);
            }
        });
        put(routes, "/orderlist_buyer", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                return list(c.db(), me, c.db().where("orders", "user_id", me.get("user_id")), c.p("search"));
            }
        });
        put(routes, "/orderlist_seller", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                List<Map<String, Object>> rows = Db.num(me.get("shop_id")) > 0
                        ? c.db().where("orders", "shop_id", me.get("shop_id")) : new ArrayList<Map<String, Object>>();
                return list(c.db(), me, rows, c.p("search"));
            }
        });
        put(routes, "/orderinfo_app", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Map<String, Object> o = order(c);
                if (!buyer(me, o) && !seller(me, o)) throw new Fail(403, "无权查看该订单");
                return details(c.db(), me, o);
            }
        });
        put(routes, "/order_ship", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = sellerStep(c, "发货", "paid");
                String no = TradeKit.text(c, "express_number");
                if (no.isEmpty()) throw new Fail(1, "请输入快递单号");
                o.put("express_number", no);
                state(o, "shipped", 1);
                tell(c.db(), o, "您的订单" + o.get("order_sn") + "已发货，快递单号" + no, "订单" + o.get("order_sn") + "已发货");
                return null;
            }
        });
        put(routes, "/order_pickedup", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = sellerStep(c, "确认取货", "paid");
                state(o, "pickedup", 6);
                tell(c.db(), o, "您已取走订单" + o.get("order_sn") + "的商品", "订单" + o.get("order_sn") + "已提货");
                return null;
            }
        });
        put(routes, "/order_cancel", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Map<String, Object> o = order(c);
                String st = Db.str(o.get("_state"));
                if (seller(me, o)) {
                    if (!st.equals("unpaid") && !st.equals("paid")) throw new Fail(1, "该订单当前状态不能取消");
                } else if (buyer(me, o)) {
                    if (!st.equals("unpaid")) throw new Fail(1, "该订单当前状态不能取消");
                } else {
                    throw new Fail(403, "无权操作该订单");
                }
                String reason = TradeKit.text(c, "cancel_reason");
                if (reason.isEmpty()) throw new Fail(1, "请输入取消原因");
                o.put("cancel_reason", reason);
                if (st.equals("paid")) restock(c.db(), o);
                state(o, "cancelled", -1);
                tell(c.db(), o, "订单" + o.get("order_sn") + "已取消：" + reason, "订单" + o.get("order_sn") + "已取消：" + reason);
                return null;
            }
        });
        put(routes, "/order_shipped", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = buyerStep(c, "确认收货", "shipped", "return_refused");
                if (Db.num(o.get("shipping_status")) != 1) throw new Fail(1, "该订单当前状态不能确认收货");
                state(o, "received", 2);
                tell(c.db(), o, "您已确认收到订单" + o.get("order_sn") + "的商品", "买家已确认收到订单" + o.get("order_sn") + "的商品");
                return null;
            }
        });
        put(routes, "/order_finish", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = buyerStep(c, "确认订单", "received", "pickedup", "return_refused");
                int ss = Db.num(o.get("shipping_status"));
                if (ss != 2 && ss != 6) throw new Fail(1, "该订单当前状态不能确认");
                state(o, "finished", -1);
                o.put("order_status", 5);
                o.put("finish_date", Db.now());
                tell(c.db(), o, "订单" + o.get("order_sn") + "已完成，欢迎评价", "订单" + o.get("order_sn") + "已完成");
                return null;
            }
        });
        put(routes, "/order_applyreturn", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = buyerStep(c, "申请退货", "shipped", "received", "pickedup");
                String reason = TradeKit.text(c, "apply_return_reason");
                if (reason.isEmpty()) throw new Fail(1, "请输入退货原因");
                o.put("apply_return_reason", reason);
                o.put("_prev_state", o.get("_state"));
                state(o, "return_asked", -1);
                tell(c.db(), o, "您已申请退货（订单" + o.get("order_sn") + "）", "买家申请退货（订单" + o.get("order_sn") + "）：" + reason);
                return null;
            }
        });
        put(routes, "/order_approvalreturn", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = sellerStep(c, "审核退货", "return_asked");
                String reason = TradeKit.text(c, "approval_return_reason");
                if (reason.isEmpty()) throw new Fail(1, "请输入原因");
                String yes = TradeKit.text(c, "approval_is_return");
                if (!yes.equals("1") && !yes.equals("0")) throw new Fail(1, "审核结果有误");
                o.put("approval_return_reason", reason);
                o.put("approval_is_return", Integer.parseInt(yes));
                if (yes.equals("1")) {
                    state(o, "return_approved", 3);
                    tell(c.db(), o, "卖家同意退货（订单" + o.get("order_sn") + "），请填写退货信息", "您已同意退货（订单" + o.get("order_sn") + "）");
                } else {
                    state(o, "return_refused", -1);
                    tell(c.db(), o, "卖家拒绝退货（订单" + o.get("order_sn") + "）：" + reason, "您已拒绝退货（订单" + o.get("order_sn") + "）");
                }
                return null;
            }
        });
        put(routes, "/order_returninfo", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = buyerStep(c, "填写退货信息", "return_approved");
                String no = TradeKit.text(c, "return_express_number");
                String name = TradeKit.text(c, "buyer_contact_name");
                String account = TradeKit.text(c, "alipay_account");
                if (no.isEmpty()) throw new Fail(1, "请输入退货快递单号");
                if (name.isEmpty() || account.isEmpty()) throw new Fail(1, "请输入退款支付宝姓名和账号");
                o.put("return_express_number", no);
                o.put("buyer_contact_name", name);
                o.put("alipay_account", account);
                state(o, "return_shipped", 3);
                tell(c.db(), o, "您已寄回订单" + o.get("order_sn") + "的商品", "买家已寄回订单" + o.get("order_sn") + "的商品，快递单号" + no);
                return null;
            }
        });
        put(routes, "/order_returnshipped", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = sellerStep(c, "确认收到退货", "return_shipped");
                state(o, "return_received", 4);
                tell(c.db(), o, "卖家已收到订单" + o.get("order_sn") + "的退货", "您已确认收到订单" + o.get("order_sn") + "的退货");
                return null;
            }
        });
        put(routes, "/order_returnseller", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> o = sellerStep(c, "确认退货完成", "return_received");
                state(o, "returned", 5);
                restock(c.db(), o);
                tell(c.db(), o, "订单" + o.get("order_sn") + "退货完成，货款将退回" + o.get("alipay_account"), "订单" + o.get("order_sn") + "退货完成");
                return null;
            }
        });
        put(routes, "/item/evaluate", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Map<String, Object> o = order(c);
                if (!buyer(me, o)) throw new Fail(403, "只有买家可以评价该订单");
                if (!"finished".equals(o.get("_state"))) throw new Fail(1, "订单完成后才能评价");
                if (Db.num(o.get("_evaluated")) == 1) throw new Fail(1, "该订单已评价");
                if (!Db.eq(o.get("item_id"), c.p("item_id"))) throw new Fail(1, "商品与订单不符");
                int item = rank(c, "item_rank"), speed = rank(c, "speed_rank"), service = rank(c, "service_rank");
                Db db = c.db();
                db.insert("evaluations", Db.row("id", db.nextId("evaluations"), "shop_id", o.get("shop_id"),
                        "item_id", o.get("item_id"), "order_id", o.get("order_id"), "user_id", me.get("user_id"),
                        "nickname", TradeKit.nick(me), "comment", TradeKit.text(c, "comment"),
                        "item_rank", item, "speed_rank", speed, "service_rank", service, "created_date", Db.now()));
                o.put("_evaluated", 1);
                MsgRoutes.notify(db, TradeKit.ownerId(db, o.get("shop_id")), "order_sold", Db.num(o.get("order_id")),
                        "买家评价了订单" + o.get("order_sn"));
                return null;
            }
        });
        put(routes, "/orderOpenShopV2", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                return openShopOrder(c);
            }
        });
    }

    private static void put(Map<String, Route> routes, String path, Route r) {
        routes.put(path, r);
    }

    // ---- orders ----

    /** Makes an unpaid order of qty of goods g at the unit price, to the address param address_id. */
    static Map<String, Object> newOrder(Call c, Map<String, Object> me, Map<String, Object> g, int qty, double price, String type) throws Fail {
        Db db = c.db();
        int stock = Db.num(g.get("item_number"));
        if (stock <= 0) throw new Fail(1, "商品已售");
        if (stock < qty) throw new Fail(1, "库存不足");
        String aid = TradeKit.text(c, "address_id");
        Map<String, Object> a = aid.isEmpty() ? null : db.find("addresses", "id", aid);
        if (a == null || !Db.eq(a.get("user_id"), me.get("user_id"))) throw new Fail(1, "请选择收货地址");
        int id = db.nextId("orders");
        Map<String, Object> o = Db.row("order_id", id, "order_sn", TradeKit.sn(db, "YT"), "order_type", type,
                "user_id", me.get("user_id"), "shop_id", g.get("shop_id"), "item_id", g.get("item_id"),
                "item_name", g.get("item_name"), "item_img", g.get("item_img"), "shop_price", TradeKit.money(price),
                "item_number", qty, "order_amount", TradeKit.money(price * qty), "address_id", a.get("id"),
                "consignee", a.get("consignee"), "mobile", a.get("mobile"), "province_name", a.get("province_label"),
                "city_name", a.get("city_label"), "address", a.get("address"), "channel", TradeKit.text(c, "channel"),
                "bargain_action_id", c.i("bargain_action_id"), "order_status", 0, "shipping_status", 0, "pay_status", 0,
                "express_number", "", "created_date", Db.now(), "pay_date", "", "withdraw_status", 0, "_state", "unpaid");
        return db.insert("orders", o);
    }

    private static Map<String, Object> order(Call c) throws Fail {
        Map<String, Object> o = c.db().find("orders", "order_id", c.i("order_id"));
        if (o == null) throw new Fail(404, "订单不存在");
        return o;
    }

    private static boolean buyer(Map<String, Object> me, Map<String, Object> o) {
        return Db.eq(me.get("user_id"), o.get("user_id"));
    }

    private static boolean seller(Map<String, Object> me, Map<String, Object> o) {
        return TradeKit.owns(me, o.get("shop_id"));
    }

    private static Map<String, Object> sellerStep(Call c, String step, String... from) throws Fail {
        Map<String, Object> me = c.me();
        Map<String, Object> o = order(c);
        if (!seller(me, o)) throw new Fail(403, "只有卖家可以" + step);
        return from(o, step, from);
    }

    private static Map<String, Object> buyerStep(Call c, String step, String... from) throws Fail {
        Map<String, Object> me = c.me();
        Map<String, Object> o = order(c);
        if (!buyer(me, o)) throw new Fail(403, "只有买家可以" + step);
        return from(o, step, from);
    }

    private static Map<String, Object> from(Map<String, Object> o, String step, String... from) throws Fail {
        for (String s : from) if (s.equals(o.get("_state"))) return o;
        throw new Fail(1, "订单当前状态（" + label(o) + "）不能" + step);
    }

    /** Moves the order to state; shipping = the new shipping_status, or -1 to keep it. */
    private static void state(Map<String, Object> o, String state, int shipping) {
        int os;
        if (state.equals("unpaid")) os = 0;
        else if (state.equals("cancelled")) os = 2;
        else if (state.equals("returned")) os = 4;
        else if (state.equals("finished")) os = 5;
        else if (state.startsWith("return_") && !state.equals("return_refused")) os = 6;
        else os = 1;
        o.put("_state", state);
        o.put("order_status", os);
        if (shipping >= 0) o.put("shipping_status", shipping);
    }

    private static String label(Map<String, Object> o) {
        String[] names = {"unpaid", "未付款", "paid", "已付款", "shipped", "已发货", "pickedup", "已提货", "received", "已收货",
                "finished", "已完成", "cancelled", "已取消", "return_asked", "申请退货", "return_refused", "退货被拒绝",
                "return_approved", "已同意退货", "return_shipped", "退货中", "return_received", "退货已收到", "returned", "已退货"};
        for (int k = 0; k < names.length; k += 2) if (names[k].equals(o.get("_state"))) return names[k + 1];
        return Db.str(o.get("_state"));
    }

    private static void restock(Db db, Map<String, Object> o) {
        Map<String, Object> g = db.find("goods", "item_id", o.get("item_id"));
        if (g != null) g.put("item_number", Db.num(g.get("item_number")) + Db.num(o.get("item_number")));
    }

    /** Messages to the buyer ("order_bought") and the shop owner ("order_sold"). */
    private static void tell(Db db, Map<String, Object> o, String toBuyer, String toSeller) {
        int id = Db.num(o.get("order_id"));
        if (toBuyer != null) MsgRoutes.notify(db, Db.num(o.get("user_id")), "order_bought", id, toBuyer);
        int seller = TradeKit.ownerId(db, o.get("shop_id"));
        if (toSeller != null && seller > 0) MsgRoutes.notify(db, seller, "order_sold", id, toSeller);
    }

    private static int rank(Call c, String name) throws Fail {
        double d = c.d(name);
        if (d < 0 || d > 5) throw new Fail(1, "评分有误");
        return (int) Math.round(d);
    }

    /**
     * The rows matching search, newest first: "" (or none) all; "ongoing" not yet finished,
     * cancelled or returned; "paid" paid and waiting to ship; "finish" finished; "allow_withdraw",
     * "withdraw_ongoing": finished orders whose money is not yet asked for / being paid out.
     */
    private static List<Map<String, Object>> list(Db db, Map<String, Object> me, List<Map<String, Object>> rows, String search) throws Fail {
        String s = search == null || "null".equals(search) ? "" : search.trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = rows.size() - 1; k >= 0; k--) {
            Map<String, Object> o = rows.get(k);
            String st = Db.str(o.get("_state"));
            boolean in;
            if (s.isEmpty()) in = true;
            else if (s.equals("ongoing")) in = !st.equals("finished") && !st.equals("cancelled") && !st.equals("returned");
            else if (s.equals("paid")) in = st.equals("paid");
            else if (s.equals("finish")) in = st.equals("finished");
            else if (s.equals("allow_withdraw")) in = st.equals("finished") && Db.num(o.get("withdraw_status")) == 0;
            else if (s.equals("withdraw_ongoing")) in = st.equals("finished") && Db.num(o.get("withdraw_status")) == 1;
            else throw new Fail(1, "未知的订单筛选：" + s);
            if (in) out.add(out(db, me, o));
        }
        return out;
    }

    /** An order as OrderModel reads it (is_evaluate 0 only where the viewer, its buyer, may still review it). */
    static Map<String, Object> out(Db db, Map<String, Object> me, Map<String, Object> o) {
        Map<String, Object> m = Db.pick(o, "order_id", "order_sn", "order_amount", "item_id", "item_name", "item_img",
                "item_number", "shop_price", "shop_id", "order_status", "shipping_status", "pay_status", "express_number",
                "created_date", "pay_date", "withdraw_status");
        m.put("shop_name", TradeKit.shopName(db, o.get("shop_id")));
        m.put("status_text", label(o));
        boolean canReview = "finished".equals(o.get("_state")) && Db.num(o.get("_evaluated")) == 0 && buyer(me, o);
        m.put("is_evaluate", canReview ? 0 : 1);
        return m;
    }

    /** An order as OrderDetailsModel reads it, with the viewer's action buttons. */
    private static Map<String, Object> details(Db db, Map<String, Object> me, Map<String, Object> o) {
        Map<String, Object> m = Db.pick(o, "order_id", "order_sn", "item_id", "shop_id", "item_number", "order_status",
                "shipping_status", "pay_status", "item_img", "item_name", "shop_price", "order_amount", "consignee", "mobile",
                "province_name", "city_name", "address", "created_date", "express_number", "cancel_reason",
                "apply_return_reason", "approval_return_reason", "return_express_number");
        Map<String, Object> s = TradeKit.shop(db, o.get("shop_id"));
        Map<String, Object> owner = TradeKit.owner(db, o.get("shop_id"));
        m.put("shop_name", s == null ? "" : s.get("shop_name"));
        m.put("shop_province_label", s == null ? "" : s.get("province_label"));
        m.put("shop_city_label", s == null ? "" : s.get("city_label"));
        m.put("shop_address", s == null ? "" : s.get("address"));
        m.put("seller_user_name", owner == null ? "" : owner.get("user_name"));
        m.put("status_text", label(o));
        m.put("action_button", buttons(o, buyer(me, o)));
        return m;
    }

    private static List<Map<String, Object>> buttons(Map<String, Object> o, boolean asBuyer) {
        List<Map<String, Object>> b = new ArrayList<>();
        String st = Db.str(o.get("_state"));
        if (asBuyer) {
            if (st.equals("shipped")) {
                b.add(button("shipped", "确认收货"));
                b.add(button("applyreturn", "申请退货"));
            } else if (st.equals("received") || st.equals("pickedup")) {
                b.add(button("finish", "确认订单"));
                b.add(button("applyreturn", "申请退货"));
            } else if (st.equals("return_refused")) {
                b.add(Db.num(o.get("shipping_status")) == 1 ? button("shipped", "确认收货") : button("finish", "确认订单"));
            } else if (st.equals("return_approved")) {
                b.add(button("returninfo", "填写退货信息"));
            } else if (st.equals("finished")) {
                if (Db.num(o.get("_evaluated")) == 0) b.add(button("evaluate", "评价"));
            }
            if (!st.equals("finished") && !st.equals("cancelled") && !st.equals("returned")) b.add(button("customerservice", "联系客服"));
        } else {
            if (st.equals("unpaid")) {
                b.add(button("cancel_ship", "取消订单"));
            } else if (st.equals("paid")) {
                b.add(button("ship", "发货"));
                b.add(button("pickedup", "确认取货"));
                b.add(button("cancel_ship", "取消订单"));
            } else if (st.equals("return_asked")) {
                b.add(button("approvalreturn", "审核退货"));
            } else if (st.equals("return_shipped")) {
                b.add(button("returnshipped", "收到退货"));
            } else if (st.equals("return_received")) {
                b.add(button("returnseller", "确认退货完成"));
            }
        }
        return b;
    }

    private static Map<String, Object> button(String id, String text) {
        return Db.row("id", id, "text", text);
    }

    // ---- payment notice ----

    /**
     * POST /pay/notify bill_no=&lt;the bill number given to the billing stand-in&gt; [total_fee=&lt;fen&gt;]:
     * what the payment service would call once a bill is paid (only tests call it, forwarding the
     * billing stand-in's bill). The bill is an order's order_sn, a deposit's deposit_sn, a
     * distributor fee's orderSn or an open-shop order's sn. Answers {bill_no, type, paid: 1}.
     */
    private static Object payNotify(Call c) throws Fail {
        Db db = c.db();
        String bill = TradeKit.text(c, "bill_no");
        if (bill.isEmpty()) throw new Fail(1, "缺少bill_no");
        Map<String, Object> o = db.find("orders", "order_sn", bill);
        if (o != null) {
            paidFee(c, Db.dbl(o.get("order_amount")));
            if ("cancelled".equals(o.get("_state"))) throw new Fail(1, "订单已取消");
            if (!"unpaid".equals(o.get("_state"))) throw new Fail(1, "订单已支付");
            Map<String, Object> g = db.find("goods", "item_id", o.get("item_id"));
            int stock = g == null ? 0 : Db.num(g.get("item_number"));
            if (stock < Db.num(o.get("item_number"))) throw new Fail(1, "库存不足");
            g.put("item_number", stock - Db.num(o.get("item_number")));
            state(o, "paid", 0);
            o.put("pay_status", 1);
            o.put("pay_date", Db.now());
            tell(db, o, "订单" + o.get("order_sn") + "支付成功", "您有新的订单" + o.get("order_sn") + "，请尽快发货");
            return Db.row("bill_no", bill, "type", "order", "paid", 1);
        }
        Map<String, Object> s = db.find("open_shop_orders", "sn", bill);
        if (s != null) {
            paidFee(c, Db.num(s.get("totalPrice")) / 100.0);
            if (Db.num(s.get("paid")) == 1) throw new Fail(1, "该单已支付");
            s.put("paid", 1);
            s.put("pay_date", Db.now());
            openShopPaid(db, s);
            return Db.row("bill_no", bill, "type", "open_shop", "paid", 1);
        }
        String type = DealRoutes.payBill(db, bill, c.has("total_fee") ? c.d("total_fee") / 100.0 : -1);
        if (type != null) return Db.row("bill_no", bill, "type", type, "paid", 1);
        throw new Fail(404, "没有该账单");
    }

    /** When total_fee (fen) is sent it must match the bill's amount (yuan). */
    static void paidFee(Call c, double yuan) throws Fail {
        if (c.has("total_fee") && Math.round(c.d("total_fee")) != Math.round(yuan * 100)) throw new Fail(1, "支付金额不符");
    }

    // ---- open-shop fee ----

    /**
     * /orderOpenShopV2 payStatus: 0 nothing to pay, 1 year fee and deposit, 2 deposit only, 3 year
     * fee only (UserInfoEditActivity). Makes an open-shop order {sn, totalPrice in fen} for the
     * user's shop; the payment notice then marks the fees paid.
     */
    private static Object openShopOrder(Call c) throws Fail {
        Map<String, Object> me = c.me();
        Db db = c.db();
        if (Db.num(me.get("shop_id")) <= 0 || TradeKit.shop(db, me.get("shop_id")) == null) throw new Fail(1, "请先提交开店信息");
        int payStatus = c.i("payStatus");
        if (payStatus < 0 || payStatus > 3) throw new Fail(1, "支付类型有误");
        Map<String, Object> shop = TradeKit.shop(db, me.get("shop_id"));
        if ((payStatus == 1 || payStatus == 3) && Db.num(shop.get("yearfee_paid")) == 1) throw new Fail(1, "年费已缴纳");
        if ((payStatus == 1 || payStatus == 2) && Db.dbl(shop.get("deposit")) > 0) throw new Fail(1, "保证金已缴纳");
        int yearfee = fee(db, "yearfee_price"), deposit = fee(db, "deposit_price");
        int yuan = (payStatus == 1 || payStatus == 3 ? yearfee : 0) + (payStatus == 1 || payStatus == 2 ? deposit : 0);
        Map<String, Object> o = Db.row("id", db.nextId("open_shop_orders"), "sn", payStatus == 0 ? "" : TradeKit.sn(db, "OS"),
                "totalPrice", yuan * 100, "payStatus", payStatus, "user_id", me.get("user_id"), "shop_id", me.get("shop_id"),
                "yearfee", payStatus == 1 || payStatus == 3 ? yearfee : 0, "deposit", payStatus == 1 || payStatus == 2 ? deposit : 0,
                "paid", payStatus == 0 ? 1 : 0, "created_date", Db.now());
        db.insert("open_shop_orders", o);
        if (payStatus == 0) openShopPaid(db, o);
        return Db.pick(o, "sn", "totalPrice", "payStatus");
    }

    /** A shop fee in yuan from table "settings" (key yearfee_price / deposit_price). */
    private static int fee(Db db, String key) {
        return Db.num(AccountRoutes.setting(db, key));
    }

    /**
     * The open-shop order o is paid: the shop's year fee counts as paid (yearfee_paid 1) and its
     * deposit as paid (shop deposit, and a paid row in "deposits" that get_my_deposit reads). A shop
     * waiting for its fees (status 0) or with its year fee expired (4) then goes to review (3)
     * once its year fee is paid.
     */
    private static void openShopPaid(Db db, Map<String, Object> o) {
        Map<String, Object> s = TradeKit.shop(db, o.get("shop_id"));
        if (s == null) return;
        if (Db.num(o.get("yearfee")) > 0) s.put("yearfee_paid", 1);
        if (Db.num(o.get("deposit")) > 0) {
            s.put("deposit", o.get("deposit"));
            db.insert("deposits", Db.row("id", db.nextId("deposits"), "user_id", o.get("user_id"), "shop_id", o.get("shop_id"),
                    "deposit", o.get("deposit"), "deposit_status", 1, "deposit_sn", o.get("sn"), "created_date", Db.now(),
                    "pay_date", Db.now()));
        }
        int st = Db.num(s.get("status"));
        if ((st == 0 || st == 4) && Db.num(s.get("yearfee_paid")) == 1) s.put("status", 3);
    }

    private TradeRoutes() {
    }
}
