// Stand-in for the app's server: shops (the shop list with its sorts, search and paging, shop
// details, follow and unfollow, reviews, opening or editing a shop, shop areas).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: shops {shop_id, user_id, shop_name, shop_image, shop_desc, shop_environments, address,
 * province_id, city_id, province_label, city_label, area_value, created_date, apply_shop_type,
 * front_id_image, back_id_image, business_license, hold_id_image, deposit (amount paid, 0 = none),
 * status (1 open, 0 fees unpaid, 3 in review, 4 year fee expired), yearfee_paid (0/1), recommend},
 * evaluations {id, shop_id, item_id, order_id, user_id, comment, item_rank, service_rank,
 * speed_rank, created_date}, shop_areas.
 * For other groups: {@code ShopRoutes.shopView(db, row, uid)} is a shop row as ShopModel and
 * ShopDetailModel read it (total_item, total_sold, is_favor, user_name = the owner's phone).
 * total_sold counts the shop's "orders" rows whose order_status &gt; 0, plus goods marked sold.
 */
public final class ShopRoutes {

    public static Map<String, Object> shopView(Db db, Map<String, Object> s, int uid) {
        Map<String, Object> v = Db.copy(s);
        int items = 0, sold = 0;
        for (Map<String, Object> g : db.where("goods", "shop_id", s.get("shop_id"))) {
            items++;
            if (Db.num(g.get("sold_mark")) == 1) sold++;
        }
        for (Map<String, Object> o : db.where("orders", "shop_id", s.get("shop_id"))) {
            if (Db.num(o.get("order_status")) > 0) sold++;
        }
        v.put("total_item", items);
        v.put("total_sold", sold);
        v.put("favor_number", BrowseRoutes.shopFans(db, s.get("shop_id")));
        v.put("is_favor", BrowseRoutes.collected(db, uid, "shop", s.get("shop_id")) ? 1 : 0);
        Map<String, Object> owner = db.find("users", "user_id", s.get("user_id"));
        v.put("user_name", owner == null ? "" : owner.get("user_name"));
        return v;
    }

    static Map<String, Object> shop(Call c, String param) throws Fail {
        Map<String, Object> s = c.db().find("shops", "shop_id", c.p(param));
        if (s == null) throw new Fail(1, "店铺不存在");
        return s;
    }

    public static void register(Map<String, Route> routes) {
        routes.put("/shoplist", c -> {
            Db db = c.db();
            boolean fav = "1".equals(c.p("is_favor"));
            int uid = fav ? Db.num(c.me().get("user_id")) : c.uid();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : db.table("shops")) {
                if (fav ? !BrowseRoutes.collected(db, uid, "shop", s.get("shop_id")) : Db.num(s.get("status")) != 1) continue;
                if (c.has("area_value") && !Db.eq(s.get("area_value"), c.p("area_value"))) continue;
                if (c.has("shop_name") && !Db.str(s.get("shop_name")).contains(c.p("shop_name").trim())) continue;
                rows.add(shopView(db, s, uid));
            }
            String order = c.p("order") == null ? "" : c.p("order");
            String key = order.equals("items") ? "total_item" : order.equals("sold") ? "total_sold" : order.equals("favor") ? "favor_number" : null;
            Comparator<Map<String, Object>> cmp = key == null
                    ? Comparator.comparing((Map<String, Object> s) -> Db.str(s.get("created_date")))
                    : Comparator.comparingInt((Map<String, Object> s) -> Db.num(s.get(key)));
            cmp = cmp.thenComparingInt(s -> -Db.num(s.get("shop_id")));
            Collections.sort(rows, cmp.reversed());
            if (c.i("pagesize") > 0) rows = Db.page(rows, Math.max(1, c.i("start")), c.i("pagesize"));
            return rows;
        });
        routes.put("/shop", c -> shopView(c.db(), shop(c, "id"), c.uid()));
        routes.put("/shopfavour", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> s = shop(c, "shop_id");
            if (BrowseRoutes.collected(db, c.uid(), "shop", s.get("shop_id"))) throw new Fail(1, "已关注");
            db.insert("collects", Db.row("id", db.nextId("collects"), "user_id", me.get("user_id"), "type", "shop",
                    "target_id", s.get("shop_id"), "created_date", Db.now()));
            return null;
        });
        routes.put("/shopunfavour", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> s = shop(c, "shop_id");
            boolean had = false;
            for (Map<String, Object> r : db.where("collects", "user_id", me.get("user_id"))) {
                if ("shop".equals(r.get("type")) && Db.eq(r.get("target_id"), s.get("shop_id"))) {
                    db.table("collects").remove(r);
                    had = true;
                }
            }
            if (!had) throw new Fail(1, "未关注");
            return null;
        });
        routes.put("/item/evaluation_list", c -> {
            Db db = c.db();
            List<Map<String, Object>> all = db.where("evaluations", "shop_id", c.p("shop_id"));
            Collections.sort(all, Comparator.comparing((Map<String, Object> e) -> Db.str(e.get("created_date")))
                    .thenComparingInt(e -> Db.num(e.get("id"))).reversed());
            int good = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : all) {
                if (Db.num(e.get("item_rank")) >= 4) good++;
                Map<String, Object> u = db.find("users", "user_id", e.get("user_id"));
                Map<String, Object> v = Db.pick(e, "id", "item_id", "comment", "created_date");
                v.put("nickname", u == null ? "" : u.get("nickname"));
                v.put("item_rank", Db.num(e.get("item_rank")));
                v.put("service_rank", Db.num(e.get("service_rank")));
                v.put("speed_rank", Db.num(e.get("speed_rank")));
                list.add(v);
            }
            if (c.i("pagesize") > 0) list = Db.page(list, Math.max(1, c.i("start")), c.i("pagesize"));
            String rate = all.isEmpty() ? "0%" : Math.round(100.0 * good / all.size()) + "%";
            return Db.row("good_rate", rate, "total_count", all.size(), "list", list);
        });
        routes.put("/shoparealist", c -> c.db().table("shop_areas"));
        routes.put("/shopedit", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            for (String f : new String[]{"id_no", "bank_name", "bank_card_name", "bank_card_no"}) {
                if (c.p(f) != null) me.put(f, c.p(f));
            }
            if (c.p("shop_name") != null) {
                if (!c.has("shop_name")) throw new Fail(1, "请输入店铺名称");
                if (!c.has("shop_image")) throw new Fail(1, "请上传店铺图片");
                Map<String, Object> s = db.find("shops", "user_id", me.get("user_id"));
                if (s == null) {
                    s = Db.row("shop_id", db.nextId("shops"), "user_id", me.get("user_id"), "created_date", Db.now(),
                            "deposit", 0, "status", 0, "yearfee_paid", 0, "recommend", 0, "area_value", "");
                    db.insert("shops", s);
                    me.put("shop_id", s.get("shop_id"));
                }
                for (String f : new String[]{"shop_name", "shop_desc", "address", "shop_image", "shop_environments",
                        "apply_shop_type", "front_id_image", "back_id_image", "business_license", "hold_id_image", "area_value"}) {
                    if (c.p(f) != null) s.put(f, c.p(f));
                }
                s.put("shop_environments", Db.str(s.get("shop_environments")).replaceAll("^,+|,+$", ""));
                if (c.has("province_id")) {
                    s.put("province_id", c.i("province_id"));
                    s.put("province_label", AccountRoutes.label(db, "provinces", "province_id", "province_label", c.p("province_id")));
                }
                if (c.has("city_id")) {
                    s.put("city_id", c.i("city_id"));
                    s.put("city_label", AccountRoutes.label(db, "cities", "city_id", "city_label", c.p("city_id")));
                }
            }
            return AccountRoutes.userView(me);
        });
    }
}
