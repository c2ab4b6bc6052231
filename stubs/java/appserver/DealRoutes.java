// Stand-in for the app's server (part of the in-memory app server in stubs/): bargains, purchase
// requests, resale and distribution, balance, deposit and auctions.
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables:
 * <ul>
 * <li>"bargains" {id, item_id, user_id (the buyer), shop_id, is_finish, created_date}: one per buyer and goods;
 *   "bargain_actions" {id, bargain_id, item_id, user_id, bargain_price, created_date, is_approval, role}: its thread.
 *   role "1" = the buyer's (dealer's) offer, "2" = the seller's (studio's) counter-offer; is_approval "" until the
 *   seller answers a buyer's offer, then "1" (agreed: the bargain is finished) or "0". The agreed price (or else the
 *   seller's last counter-offer) is the price buyNow charges that buyer.</li>
 * <li>"purchase_requests": BuyHelperModel's fields plus id, user_id and the ids.</li>
 * <li>"resales" {id, user_id, item_id, prefer_price, item_extra, created_date}: a user's resale records.</li>
 * <li>"distributes" {id, user_id, status (1 paid), cost, orderSn, payType, qrcodeUrl, created_date}.</li>
 * <li>"deposits" {id, user_id, shop_id, deposit, deposit_status (0 unpaid, 1 paid, 2 refund asked), deposit_sn, created_date}.</li>
 * <li>"auctions" {id, user_id, item_id, com_status, fixed_price, current_auction_price, add_price}.</li>
 * <li>"settings" {key, value}: distribute_cost, the distributor fee in yuan (seed-trade.json).</li>
 * </ul>
 */
public final class DealRoutes {

    public static void register(Map<String, Route> routes) {
        // ---- bargains ----
        put(routes, "/bargain_buyer", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> g = TradeKit.goods(db, c.i("item_id"));
                if (TradeKit.owns(me, g.get("shop_id"))) throw new Fail(1, "不能对自己的商品议价");
                if (Db.num(g.get("item_number")) <= 0) throw new Fail(1, "商品已售");
                double price = TradeKit.price(c, "price", "请输入正确的价格");
                Map<String, Object> b = null;
                for (Map<String, Object> r : db.where("bargains", "item_id", g.get("item_id"))) {
                    if (Db.eq(r.get("user_id"), me.get("user_id"))) b = r;
                }
                if (b == null) {
                    b = db.insert("bargains", Db.row("id", db.nextId("bargains"), "item_id", g.get("item_id"), "user_id", me.get("user_id"),
                            "shop_id", g.get("shop_id"), "is_finish", 0, "created_date", Db.now()));
                }
                if (Db.num(b.get("is_finish")) == 1) throw new Fail(1, "议价已结束");
                action(db, b, me, price, "1");
                MsgRoutes.notify(db, TradeKit.ownerId(db, g.get("shop_id")), "bargain", Db.num(b.get("id")),
                        TradeKit.nick(me) + "对" + g.get("item_name") + "出价" + String.format("%.2f", price));
                return Db.row("bargain_id", b.get("id"));
            }
        });
        put(routes, "/bargain_seller", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> b = bargain(db, me, c.i("bargain_id"));
                double price = TradeKit.price(c, "price", "请输入正确的价格");
                action(db, b, me, price, "2");
                MsgRoutes.notify(db, Db.num(b.get("user_id")), "bargain", Db.num(b.get("id")),
                        "卖家还价" + String.format("%.2f", price));
                return Db.row("bargain_id", b.get("id"));
            }
        });
        put(routes, "/bargain_approve", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> b = bargain(db, me, c.i("bargain_id"));
                Map<String, Object> a = db.find("bargain_actions", "id", c.i("id"));
                if (a == null || !Db.eq(a.get("bargain_id"), b.get("id")) || !"1".equals(a.get("role"))) throw new Fail(1, "出价不存在");
                if (!Db.str(a.get("is_approval")).isEmpty()) throw new Fail(1, "该出价已处理");
                String yes = TradeKit.text(c, "is_approval");
                if (!yes.equals("1") && !yes.equals("0")) throw new Fail(1, "审核结果有误");
                a.put("is_approval", yes);
                if (yes.equals("1")) b.put("is_finish", 1);
                MsgRoutes.notify(db, Db.num(b.get("user_id")), "bargain", Db.num(b.get("id")),
                        (yes.equals("1") ? "卖家同意了您的出价" : "卖家拒绝了您的出价") + String.format("%.2f", Db.dbl(a.get("bargain_price"))));
                return null;
            }
        });
        put(routes, "/bargain_list_buyer", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                List<Map<String, Object>> mine = db.where("bargains", "user_id", me.get("user_id"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int k = mine.size() - 1; k >= 0; k--) {
                    Map<String, Object> g = db.find("goods", "item_id", mine.get(k).get("item_id"));
                    if (g != null) out.add(info(db, me, g, Db.num(mine.get(k).get("is_finish"))));
                }
                return out;
            }
        });
        put(routes, "/bargain_list_seller", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<Object, Integer> finished = new LinkedHashMap<>();
                List<Map<String, Object>> rows = Db.num(me.get("shop_id")) > 0
                        ? db.where("bargains", "shop_id", me.get("shop_id")) : new ArrayList<Map<String, Object>>();
                for (int k = rows.size() - 1; k >= 0; k--) {
                    Object item = Db.num(rows.get(k).get("item_id"));
                    int f = Db.num(rows.get(k).get("is_finish"));
                    finished.put(item, finished.containsKey(item) ? Math.min(finished.get(item), f) : f);
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map.Entry<Object, Integer> e : finished.entrySet()) {
                    Map<String, Object> g = db.find("goods", "item_id", e.getKey());
                    if (g != null) out.add(info(db, me, g, e.getValue()));
                }
                return out;
            }
        });
        put(routes, "/bargain_action_list_v2", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                int item = c.i("item_id");
                Map<String, Object> g = db.find("goods", "item_id", item);
                boolean seller = g != null && TradeKit.owns(me, g.get("shop_id"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> a : db.where("bargain_actions", "item_id", item)) {
                    Map<String, Object> b = db.find("bargains", "id", a.get("bargain_id"));
                    if (b == null || !(seller || Db.eq(b.get("user_id"), me.get("user_id")))) continue;
                    Map<String, Object> m = Db.pick(a, "id", "bargain_id", "item_id", "user_id", "bargain_price", "created_date", "is_approval", "role");
                    m.put("shop_name", TradeKit.shopName(db, b.get("shop_id")));
                    out.add(m);
                }
                return out;
            }
        });

        // ---- purchase requests ----
        put(routes, "/add_req_purchase", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                return addRequest(c);
            }
        });
        put(routes, "/reqPurchase_getMine", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                return newest(c.db().where("purchase_requests", "user_id", me.get("user_id")));
            }
        });
        put(routes, "/reqPurchase_getAll", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                c.me();
                return newest(c.db().table("purchase_requests"));
            }
        });

        // ---- resale and distribution ----
        put(routes, "/add_resale", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> g = TradeKit.goods(db, c.i("item_id"));
                double price = TradeKit.price(c, "prefer_price", "请输入您理想的价格");
                Map<String, Object> r = null;
                for (Map<String, Object> x : db.where("resales", "user_id", me.get("user_id"))) {
                    if (Db.eq(x.get("item_id"), g.get("item_id"))) r = x;
                }
                if (r == null) {
                    r = db.insert("resales", Db.row("id", db.nextId("resales"), "user_id", me.get("user_id"), "item_id", g.get("item_id"),
                            "prefer_price", price, "item_extra", "", "created_date", ""));
                }
                r.put("prefer_price", price);
                r.put("item_extra", TradeKit.text(c, "item_extra"));
                r.put("created_date", Db.now());
                return Db.row("id", r.get("id"));
            }
        });
        put(routes, "/resale/list", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                List<Map<String, Object>> mine = db.where("resales", "user_id", me.get("user_id"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int k = mine.size() - 1; k >= 0; k--) {
                    Map<String, Object> r = mine.get(k);
                    Map<String, Object> g = db.find("goods", "item_id", r.get("item_id"));
                    if (g == null) continue;
                    Map<String, Object> m = Db.pick(g, "item_id", "item_name", "item_img", "item_number", "shop_price", "distributePrice", "shop_id");
                    m.put("id", r.get("id"));
                    m.put("prefer_price", r.get("prefer_price"));
                    m.put("item_extra", r.get("item_extra"));
                    m.put("created_date", r.get("created_date"));
                    out.add(m);
                }
                return out;
            }
        });
        put(routes, "/resale/order", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                Map<String, Object> g = TradeKit.goods(db, c.i("item_id"));
                if (TradeKit.owns(me, g.get("shop_id"))) throw new Fail(1, "不能购买自己店铺的商品");
                boolean resold = false;
                for (Map<String, Object> x : db.where("resales", "user_id", me.get("user_id"))) {
                    if (Db.eq(x.get("item_id"), g.get("item_id"))) resold = true;
                }
                if (!resold) throw new Fail(1, "您还没有转售该商品");
                int qty = c.i("number");
                if (qty <= 0) throw new Fail(1, "购买数量有误");
                double price = TradeKit.dealer(me) && Db.dbl(g.get("distributePrice")) > 0 ? Db.dbl(g.get("distributePrice")) : Db.dbl(g.get("shop_price"));
                Map<String, Object> o = TradeRoutes.newOrder(c, me, g, qty, price, "resale");
                return Db.pick(o, "order_id", "order_sn", "order_amount");
            }
        });
        put(routes, "/distribute/status", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                if (c.has("shopId") && TradeKit.shop(c.db(), c.i("shopId")) == null) throw new Fail(404, "店铺不存在");
                return distribute(c.db(), me);
            }
        });
        put(routes, "/distribute/uinfo", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                return distribute(c.db(), c.me());
            }
        });
        put(routes, "/distribute/create", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                String qr = TradeKit.text(c, "qrcodeUrl");
                if (qr.isEmpty()) throw new Fail(1, "请上传微信二维码");
                Map<String, Object> d = db.find("distributes", "user_id", me.get("user_id"));
                if (d != null && Db.num(d.get("status")) == 1) throw new Fail(1, "您已开通分销");
                if (d == null) {
                    d = distribute(db, me);
                    d.put("id", db.nextId("distributes"));
                    db.insert("distributes", d);
                }
                d.put("cost", cost(db));
                d.put("qrcodeUrl", qr);
                d.put("orderSn", TradeKit.sn(db, "DS"));
                d.put("created_date", Db.now());
                return Db.copy(d);
            }
        });
        put(routes, "/update/distributeinfo", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Map<String, Object> d = c.db().find("distributes", "id", c.i("id"));
                if (d == null || !Db.eq(d.get("user_id"), me.get("user_id"))) throw new Fail(1, "分销信息不存在");
                String qr = TradeKit.text(c, "qrcodeUrl");
                if (qr.isEmpty()) throw new Fail(1, "请上传微信二维码");
                d.put("qrcodeUrl", qr);
                return null;
            }
        });

        // ---- balance, deposit, auctions ----
        put(routes, "/balance", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                double total = 0, allow = 0, applying = 0, paid = 0;
                if (Db.num(me.get("shop_id")) > 0) {
                    for (Map<String, Object> o : c.db().where("orders", "shop_id", me.get("shop_id"))) {
                        if (!"finished".equals(o.get("_state"))) continue;
                        double v = Db.dbl(o.get("order_amount"));
                        int w = Db.num(o.get("withdraw_status"));
                        total += v;
                        if (w == 0) allow += v;
                        else if (w == 1) applying += v;
                        else paid += v;
                    }
                }
                return Db.row("balance_total", TradeKit.money(total), "balance_allow_withdraw", TradeKit.money(allow),
                        "balance_applying", TradeKit.money(applying), "balance_paid", TradeKit.money(paid));
            }
        });
        put(routes, "/get_my_deposit", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = myShop(c);
                Map<String, Object> d = deposit(c.db(), me);
                if (d == null) return Db.row("deposit", 0, "deposit_status", 0, "deposit_sn", "");
                return Db.pick(d, "id", "deposit", "deposit_status", "deposit_sn", "created_date");
            }
        });
        put(routes, "/pay_deposit", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = myShop(c);
                Db db = c.db();
                if (!Db.eq(c.p("user_id"), me.get("user_id"))) throw new Fail(403, "用户不符");
                if (deposit(db, me) != null) throw new Fail(1, "您已缴纳保证金");
                int amount = c.i("deposit");
                if (amount <= 0) throw new Fail(1, "请选择保证金金额");
                Map<String, Object> d = db.insert("deposits", Db.row("id", db.nextId("deposits"), "user_id", me.get("user_id"),
                        "shop_id", me.get("shop_id"), "deposit", amount, "deposit_status", 0, "deposit_sn", TradeKit.sn(db, "DP"),
                        "created_date", Db.now()));
                return Db.pick(d, "id", "deposit", "deposit_status", "deposit_sn", "created_date");
            }
        });
        put(routes, "/apply_withdraw_deposit", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = myShop(c);
                Map<String, Object> d = deposit(c.db(), me);
                if (d == null || Db.num(d.get("deposit_status")) != 1) throw new Fail(1, d == null ? "您还没有缴纳保证金" : "保证金退回申请处理中");
                if (Db.str(me.get("bank_card_no")).isEmpty()) throw new Fail(1, "请先完善银行卡信息");
                d.put("deposit_status", 2);
                d.put("apply_date", Db.now());
                return null;
            }
        });
        put(routes, "/my_auction_list", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                List<Map<String, Object>> out = new ArrayList<>();
                List<Map<String, Object>> mine = db.where("auctions", "user_id", me.get("user_id"));
                for (int k = mine.size() - 1; k >= 0; k--) {
                    Map<String, Object> a = mine.get(k);
                    Map<String, Object> g = db.find("goods", "item_id", a.get("item_id"));
                    if (g == null) continue;
                    Map<String, Object> m = Db.pick(a, "id", "item_id", "com_status", "fixed_price", "current_auction_price", "add_price");
                    m.put("item_name", g.get("item_name"));
                    m.put("item_img", g.get("item_img"));
                    out.add(m);
                }
                return out;
            }
        });
    }

    private static void put(Map<String, Route> routes, String path, Route r) {
        routes.put(path, r);
    }

    // ---- bargains ----

    /** The bargain, when me owns its shop. */
    private static Map<String, Object> bargain(Db db, Map<String, Object> me, int id) throws Fail {
        Map<String, Object> b = db.find("bargains", "id", id);
        if (b == null) throw new Fail(404, "议价不存在");
        if (!TradeKit.owns(me, b.get("shop_id"))) throw new Fail(403, "只有卖家可以操作该议价");
        if (Db.num(b.get("is_finish")) == 1) throw new Fail(1, "议价已结束");
        return b;
    }

    private static void action(Db db, Map<String, Object> b, Map<String, Object> me, double price, String role) {
        db.insert("bargain_actions", Db.row("id", db.nextId("bargain_actions"), "bargain_id", b.get("id"), "item_id", b.get("item_id"),
                "user_id", me.get("user_id"), "bargain_price", price, "created_date", Db.now(), "is_approval", "", "role", role));
    }

    private static Map<String, Object> info(Db db, Map<String, Object> me, Map<String, Object> g, int finished) {
        Map<String, Object> m = Db.pick(g, "item_id", "item_name", "item_img", "shop_price", "favourite_number", "item_number", "shop_id");
        m.put("is_favor", favored(db, me, g.get("item_id")) ? 1 : 0);
        m.put("is_finish", finished);
        return m;
    }

    private static boolean favored(Db db, Map<String, Object> me, Object itemId) {
        return BrowseRoutes.collected(db, Db.num(me.get("user_id")), "item", itemId);
    }

    private static Map<String, Object> myBargain(Db db, Map<String, Object> me, Object itemId) {
        for (Map<String, Object> b : db.where("bargains", "item_id", itemId)) {
            if (Db.eq(b.get("user_id"), me.get("user_id"))) return b;
        }
        return null;
    }

    /** The price agreed in me's bargain on the goods (else the seller's last counter-offer), or null. */
    static Double agreedPrice(Db db, Map<String, Object> me, Object itemId) {
        Map<String, Object> b = myBargain(db, me, itemId);
        if (b == null) return null;
        Double counter = null;
        for (Map<String, Object> a : db.where("bargain_actions", "bargain_id", b.get("id"))) {
            if ("1".equals(a.get("role")) && "1".equals(a.get("is_approval"))) return Db.dbl(a.get("bargain_price"));
            if ("2".equals(a.get("role"))) counter = Db.dbl(a.get("bargain_price"));
        }
        return counter;
    }

    /** The price of bargain action id, when it is me's agreed offer or a counter-offer to me on the goods. */
    static double actionPrice(Db db, Map<String, Object> me, int id, Object itemId) throws Fail {
        Map<String, Object> a = db.find("bargain_actions", "id", id);
        Map<String, Object> b = a == null ? null : db.find("bargains", "id", a.get("bargain_id"));
        if (b == null || !Db.eq(b.get("user_id"), me.get("user_id")) || !Db.eq(a.get("item_id"), itemId)) throw new Fail(1, "议价不存在");
        if ("2".equals(a.get("role")) || "1".equals(a.get("is_approval"))) return Db.dbl(a.get("bargain_price"));
        throw new Fail(1, "该出价未被同意");
    }

    // ---- purchase requests ----

    private static Object addRequest(Call c) throws Fail {
        Map<String, Object> me = c.me();
        Db db = c.db();
        String[] texts = {"item_length", "item_width", "item_height", "item_weight", "min_price", "max_price"};
        boolean any = false;
        Map<String, Object> r = Db.row("id", 0, "user_id", me.get("user_id"),
                "user_name", me.get("user_name"), "shop_name", requester(db, me), "consignee", TradeKit.nick(me));
        Object[][] attrs = {{"cat_id", "categories", "cat_name"}, {"mat_id", "materials", "mat_name"}, {"thm_id", "themes", "thm_name"},
                {"master_id", "masters", "master_name"}, {"moral_id", "morals", "moral_name"}};
        for (Object[] a : attrs) {
            int id = c.i((String) a[0]);
            Map<String, Object> row = id == 0 ? null : db.find((String) a[1], (String) a[0], id);
            if (id != 0 && row == null) throw new Fail(1, "求购条件有误");
            r.put((String) a[0], id);
            r.put((String) a[2], row == null ? "" : row.get(a[2]));
            any |= id != 0;
        }
        for (String t : texts) {
            String v = TradeKit.text(c, t);
            r.put(t, v);
            any |= !v.isEmpty();
        }
        if (!any) throw new Fail(1, "求购条件至少填写一个");
        String min = Db.str(r.get("min_price")), max = Db.str(r.get("max_price"));
        if (!min.isEmpty() && !max.isEmpty() && Db.dbl(min) > Db.dbl(max)) throw new Fail(1, "最高价不能小于最低价");
        r.put("created_date", Db.now());
        r.put("id", db.nextId("purchase_requests"));
        db.insert("purchase_requests", r);
        for (Map<String, Object> u : db.table("users")) {
            if (Db.num(u.get("shop_id")) > 0 && !Db.eq(u.get("user_id"), me.get("user_id"))) {
                MsgRoutes.notify(db, Db.num(u.get("user_id")), "new_req_purchase", Db.num(r.get("id")), r.get("shop_name") + "发布了新的求购");
            }
        }
        return Db.row("id", r.get("id"));
    }

    /** The name a request is shown under: the user's shop name, else the nickname. */
    private static String requester(Db db, Map<String, Object> me) {
        String s = Db.num(me.get("shop_id")) > 0 ? TradeKit.shopName(db, me.get("shop_id")) : "";
        return s.isEmpty() ? TradeKit.nick(me) : s;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = rows.size() - 1; k >= 0; k--) out.add(Db.copy(rows.get(k)));
        return out;
    }

    // ---- distribution ----

    private static double cost(Db db) {
        return Db.dbl(AccountRoutes.setting(db, "distribute_cost"));
    }

    /** me's distributor row, or a new unsaved one (id 0, unpaid). */
    private static Map<String, Object> distribute(Db db, Map<String, Object> me) {
        Map<String, Object> d = db.find("distributes", "user_id", me.get("user_id"));
        if (d != null) return Db.copy(d);
        return Db.row("id", 0, "user_id", me.get("user_id"), "status", 0, "cost", cost(db), "orderSn", "", "payType", "distribute",
                "qrcodeUrl", "", "created_date", "");
    }

    // ---- deposit ----

    private static Map<String, Object> myShop(Call c) throws Fail {
        Map<String, Object> me = c.me();
        if (Db.num(me.get("shop_id")) <= 0) throw new Fail(1, "请先开店");
        if (c.has("shop_id") && !Db.eq(c.p("shop_id"), me.get("shop_id"))) throw new Fail(403, "店铺不符");
        return me;
    }

    /** The shop's paid (or refund-asked) deposit, or null. */
    private static Map<String, Object> deposit(Db db, Map<String, Object> me) {
        Map<String, Object> out = null;
        for (Map<String, Object> d : db.where("deposits", "shop_id", me.get("shop_id"))) {
            if (Db.num(d.get("deposit_status")) > 0) out = d;
        }
        return out;
    }

    /**
     * A paid bill that is no order: a deposit's deposit_sn or a distributor fee's orderSn. Answers
     * its type, or null when no such bill. yuan = the amount paid, or -1 when not told.
     */
    static String payBill(Db db, String bill, double yuan) throws Fail {
        Map<String, Object> d = db.find("deposits", "deposit_sn", bill);
        if (d != null) {
            if (yuan >= 0 && Math.round(yuan * 100) != Math.round(Db.dbl(d.get("deposit")) * 100)) throw new Fail(1, "支付金额不符");
            if (Db.num(d.get("deposit_status")) != 0) throw new Fail(1, "该单已支付");
            d.put("deposit_status", 1);
            d.put("pay_date", Db.now());
            Map<String, Object> s = TradeKit.shop(db, d.get("shop_id"));
            if (s != null) s.put("deposit", d.get("deposit"));
            return "deposit";
        }
        Map<String, Object> x = db.find("distributes", "orderSn", bill);
        if (x != null) {
            if (yuan >= 0 && Math.round(yuan * 100) != Math.round(Db.dbl(x.get("cost")) * 100)) throw new Fail(1, "支付金额不符");
            if (Db.num(x.get("status")) == 1) throw new Fail(1, "该单已支付");
            x.put("status", 1);
            x.put("pay_date", Db.now());
            Map<String, Object> u = db.find("users", "user_id", x.get("user_id"));
            if (u != null) u.put("distributePay", 1);
            return "distribute";
        }
        return null;
    }

    private DealRoutes() {
    }
}
