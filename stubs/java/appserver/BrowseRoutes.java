// Stand-in for the app's server: browsing goods (launch ad, banners, recommended shops, the goods
// list with its filters, sorts and paging, goods details, likes, collects, browse history, the
// category lists, news), the owner's goods actions (publish, edit, delete, mark sold) and the
// shop-status check.
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: goods (the GoodsModel fields; "favourite_number", "nice_number", "item_views" kept as
 * counters), collects {id, user_id, type "item"|"shop", target_id, created_date}, nices
 * {id, item_id, user_id, created_date}, history {id, user_id, type "item"|"shop", target_id,
 * created_date}. For other groups: {@code BrowseRoutes.goodsView(db, row, uid)} is a goods row as
 * GoodsModel reads it for that viewer (names, is_favor, is_owner, user_name = the owner's phone).
 */
public final class BrowseRoutes {

    /** A goods row as the app reads it, for viewer uid (0 = guest). */
    public static Map<String, Object> goodsView(Db db, Map<String, Object> g, int uid) {
        Map<String, Object> v = Db.copy(g);
        v.put("cat_name", AccountRoutes.label(db, "categories", "cat_id", "cat_name", g.get("cat_id")));
        v.put("mat_name", AccountRoutes.label(db, "materials", "mat_id", "mat_name", g.get("mat_id")));
        v.put("thm_name", AccountRoutes.label(db, "themes", "thm_id", "thm_name", g.get("thm_id")));
        v.put("master_name", AccountRoutes.label(db, "masters", "master_id", "master_name", g.get("master_id")));
        v.put("moral_name", AccountRoutes.label(db, "morals", "moral_id", "moral_name", g.get("moral_id")));
        Map<String, Object> shop = db.find("shops", "shop_id", g.get("shop_id"));
        Map<String, Object> owner = shop == null ? null : db.find("users", "user_id", shop.get("user_id"));
        v.put("user_name", owner == null ? "" : owner.get("user_name"));
        v.put("shop_name", shop == null ? "" : shop.get("shop_name"));
        v.put("is_owner", owner != null && uid != 0 && Db.eq(owner.get("user_id"), uid) ? 1 : 0);
        v.put("is_favor", collected(db, uid, "item", g.get("item_id")) ? 1 : 0);
        return v;
    }

    static boolean collected(Db db, int uid, String type, Object id) {
        if (uid == 0) return false;
        for (Map<String, Object> r : db.where("collects", "user_id", uid)) {
            if (type.equals(r.get("type")) && Db.eq(r.get("target_id"), id)) return true;
        }
        return false;
    }

    static List<Map<String, Object>> views(Db db, List<Map<String, Object>> rows, int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) out.add(goodsView(db, g, uid));
        return out;
    }

    static Map<String, Object> goods(Call c, String param) throws Fail {
        Map<String, Object> g = c.db().find("goods", "item_id", c.p(param));
        if (g == null) throw new Fail(1, "商品不存在");
        return g;
    }

    static Map<String, Object> myGoods(Call c, String param) throws Fail {
        Map<String, Object> g = goods(c, param);
        Map<String, Object> shop = c.db().find("shops", "shop_id", g.get("shop_id"));
        if (shop == null || !Db.eq(shop.get("user_id"), c.me().get("user_id"))) throw new Fail(1, "只能操作自己的商品");
        return g;
    }

    /** The goods that pass the /itemlist filters sent (ids, keyword, price range). */
    static boolean matches(Call c, Map<String, Object> g) {
        for (String f : new String[]{"cat_id", "mat_id", "thm_id", "moral_id", "master_id", "shop_id"}) {
            if (c.has(f) && !Db.eq(g.get(f), c.p(f))) return false;
        }
        if (c.has("type") && !Db.eq(g.get("type"), c.p("type"))) return false;
        if (c.has("item_name")) {
            String k = c.p("item_name").trim();
            String text = Db.str(g.get("item_name")) + " " + Db.str(g.get("item_desc"));
            if (!k.isEmpty() && !text.contains(k)) return false;
        }
        double price = Db.dbl(g.get("shop_price"));
        if (c.has("price_start") && price < c.d("price_start")) return false;
        if (c.has("price_end") && price > c.d("price_end")) return false;
        return true;
    }

    /** Whether g's price lies in range, given as the price lists' "low-high" ("20000-" has no top); null = any. */
    static boolean inRange(String range, Map<String, Object> g) {
        if (range == null || !range.contains("-")) return true;
        String low = range.substring(0, range.indexOf('-')).trim(), high = range.substring(range.indexOf('-') + 1).trim();
        double price = Db.dbl(g.get("shop_price"));
        return (low.isEmpty() || price >= Double.parseDouble(low)) && (high.isEmpty() || price <= Double.parseDouble(high));
    }

    static int shopFans(Db db, Object shopId) {
        int n = 0;
        for (Map<String, Object> r : db.where("collects", "target_id", shopId)) if ("shop".equals(r.get("type"))) n++;
        return n;
    }

    static Map<String, Object> haveShop(Call c) throws Fail {
        Db db = c.db();
        Map<String, Object> me = c.me();
        Map<String, Object> shop = db.find("shops", "user_id", me.get("user_id"));
        int yearfee = Db.num(AccountRoutes.setting(db, "yearfee_price"));
        int deposit = Db.num(AccountRoutes.setting(db, "deposit_price"));
        int status = 2, payStatus = 1, shopId = 0;
        if (shop != null) {
            status = Db.num(shop.get("status"));
            shopId = Db.num(shop.get("shop_id"));
            boolean yearPaid = Db.num(shop.get("yearfee_paid")) == 1, depPaid = Db.dbl(shop.get("deposit")) > 0;
            payStatus = yearPaid && depPaid ? 0 : yearPaid ? 2 : depPaid ? 3 : 1;
        }
        return Db.row("shopType", "1", "yearfeePrice", yearfee, "depositePrice", deposit, "yearfeeType", 1,
                "depositeType", 0, "payStatus", payStatus, "status", status, "shopId", shopId);
    }

    public static void register(Map<String, Route> routes) {
        routes.put("/launch_ad", c -> {
            List<Map<String, Object>> ads = c.db().table("launch_ads");
            return ads.isEmpty() ? null : ads.get(ads.size() - 1);
        });
        routes.put("/index_ad", c -> c.db().table("banners"));
        routes.put("/shop/recommend", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : c.db().table("shops")) {
                if (Db.num(s.get("recommend")) == 1 && Db.num(s.get("status")) == 1) out.add(Db.pick(s, "shop_id", "shop_name", "shop_image"));
            }
            return out;
        });
        routes.put("/recommend_shop", c -> {
            Db db = c.db();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db.table("shops")) {
                if (Db.num(s.get("status")) != 1) continue;
                for (Map<String, Object> g : db.where("goods", "shop_id", s.get("shop_id"))) {
                    if (matches(c, g) && inRange(c.p("price"), g)) {
                        out.add(ShopRoutes.shopView(db, s, c.uid()));
                        break;
                    }
                }
            }
            return out;
        });
        routes.put("/itemlist", c -> {
            Db db = c.db();
            int uid = c.uid();
            if ("1".equals(c.p("is_favor")) && uid == 0) throw new Fail(401, "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : db.table("goods")) {
                if (!matches(c, g)) continue;
                if ("1".equals(c.p("is_favor")) && !collected(db, uid, "item", g.get("item_id"))) continue;
                rows.add(g);
            }
            String order = c.p("order") == null ? "" : c.p("order");
            Comparator<Map<String, Object>> cmp;
            if (order.equals("price")) cmp = Comparator.comparingDouble(g -> Db.dbl(g.get("shop_price")));
            else if (order.equals("favor")) cmp = Comparator.comparingInt(g -> Db.num(g.get("favourite_number")));
            else if (order.equals("shop")) cmp = Comparator.comparingInt(g -> shopFans(db, g.get("shop_id")));
            else if (order.equals("multi")) cmp = Comparator.comparingInt(g -> Db.num(g.get("item_views"))
                    + 10 * Db.num(g.get("favourite_number")) + 5 * Db.num(g.get("nice_number")));
            else cmp = Comparator.comparing((Map<String, Object> g) -> Db.str(g.get("created_date")));
            cmp = cmp.thenComparingInt(g -> Db.num(g.get("item_id")));
            if (!"asc".equals(c.p("order_by"))) cmp = cmp.reversed();
            Collections.sort(rows, cmp);
            if (c.i("pagesize") > 0) rows = Db.page(rows, Math.max(1, c.i("start")), c.i("pagesize"));
            return views(db, rows, uid);
        });
        routes.put("/item", c -> {
            Map<String, Object> g = goods(c, "id");
            g.put("item_views", Db.num(g.get("item_views")) + 1);
            return goodsView(c.db(), g, c.uid());
        });
        routes.put("/add_nice", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> g = goods(c, "item_id");
            for (Map<String, Object> n : db.where("nices", "item_id", g.get("item_id"))) {
                if (Db.eq(n.get("user_id"), me.get("user_id"))) throw new Fail(1, "您已经点过赞了");
            }
            db.insert("nices", Db.row("id", db.nextId("nices"), "item_id", g.get("item_id"), "user_id", me.get("user_id"), "created_date", Db.now()));
            g.put("nice_number", Db.num(g.get("nice_number")) + 1);
            return null;
        });
        routes.put("/nice_list", c -> {
            Db db = c.db();
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> nices = db.where("nices", "item_id", c.p("item_id"));
            for (int k = nices.size() - 1; k >= 0; k--) {
                Map<String, Object> u = db.find("users", "user_id", nices.get(k).get("user_id"));
                if (u != null) out.add(Db.row("shop_id", u.get("shop_id"), "user_id", u.get("user_id"),
                        "nickname", u.get("nickname"), "profile_photo", u.get("profile_photo")));
            }
            return c.i("pagesize") > 0 ? Db.page(out, Math.max(1, c.i("start")), c.i("pagesize")) : out;
        });
        routes.put("/itemfavour", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> g = goods(c, "id");
            if (collected(db, c.uid(), "item", g.get("item_id"))) throw new Fail(1, "已收藏");
            db.insert("collects", Db.row("id", db.nextId("collects"), "user_id", me.get("user_id"), "type", "item",
                    "target_id", g.get("item_id"), "created_date", Db.now()));
            g.put("favourite_number", Db.num(g.get("favourite_number")) + 1);
            return null;
        });
        routes.put("/itemunfavour", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> g = goods(c, "id");
            boolean had = false;
            for (Map<String, Object> r : db.where("collects", "user_id", me.get("user_id"))) {
                if ("item".equals(r.get("type")) && Db.eq(r.get("target_id"), g.get("item_id"))) {
                    db.table("collects").remove(r);
                    had = true;
                }
            }
            if (!had) throw new Fail(1, "未收藏");
            g.put("favourite_number", Math.max(0, Db.num(g.get("favourite_number")) - 1));
            return null;
        });
        routes.put("/history/create", c -> {
            Db db = c.db();
            int uid = c.uid();
            if (uid == 0) return null;
            String type = c.p("type");
            Object id = "shop".equals(type) ? c.p("shopId") : c.p("itemId");
            if (!"shop".equals(type) && !"item".equals(type) || id == null) throw new Fail(1, "参数错误");
            for (Map<String, Object> r : db.where("history", "user_id", uid)) {
                if (type.equals(r.get("type")) && Db.eq(r.get("target_id"), id)) db.table("history").remove(r);
            }
            db.insert("history", Db.row("id", db.nextId("history"), "user_id", uid, "type", type, "target_id", Db.num(id), "created_date", Db.now()));
            return null;
        });
        routes.put("/history/list", c -> {
            Db db = c.db();
            int uid = Db.num(c.me().get("user_id"));
            String type = "shop".equals(c.p("type")) ? "shop" : "item";
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> mine = db.where("history", "user_id", uid);
            for (int k = mine.size() - 1; k >= 0; k--) {
                Map<String, Object> h = mine.get(k);
                if (!type.equals(h.get("type"))) continue;
                if (type.equals("shop")) {
                    Map<String, Object> s = db.find("shops", "shop_id", h.get("target_id"));
                    if (s != null) out.add(ShopRoutes.shopView(db, s, uid));
                } else {
                    Map<String, Object> g = db.find("goods", "item_id", h.get("target_id"));
                    if (g != null) out.add(goodsView(db, g, uid));
                }
            }
            return Db.slice(out, c.i("start"), c.i("size"));
        });
        routes.put("/getItem3lists", c -> Db.row("category", c.db().table("categories"), "material", c.db().table("materials"),
                "theme", c.db().table("themes")));
        routes.put("/catlist", c -> c.db().table("categories"));
        routes.put("/morallist", c -> c.db().table("morals"));
        routes.put("/masterlist", c -> c.db().table("masters"));
        routes.put("/pricelist", c -> c.db().table("prices"));
        routes.put("/news/newsList", c -> {
            List<Map<String, Object>> news = new ArrayList<>(c.db().table("news"));
            news.sort(Comparator.comparing((Map<String, Object> n) -> Db.str(n.get("created_date"))).reversed());
            int size = c.i("size");
            return size > 0 ? Db.slice(news, Math.max(0, c.i("page")) * size, size) : news;
        });
        routes.put("/itemremove", c -> {
            Db db = c.db();
            Map<String, Object> g = myGoods(c, "id");
            Object id = g.get("item_id");
            db.table("goods").remove(g);
            for (String t : new String[]{"collects", "history"}) {
                for (Map<String, Object> r : db.where(t, "target_id", id)) if ("item".equals(r.get("type"))) db.table(t).remove(r);
            }
            db.delete("nices", "item_id", id);
            return null;
        });
        routes.put("/itemsold", c -> {
            Map<String, Object> g = myGoods(c, "item_id");
            g.put("item_number", 0);
            g.put("sold_mark", 1);
            return null;
        });
        routes.put("/itemcreate", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> shop = db.find("shops", "user_id", me.get("user_id"));
            if (shop == null || Db.num(shop.get("status")) != 1) throw new Fail(1, "您的店铺尚未开通");
            if (!c.has("item_name")) throw new Fail(1, "请输入商品名称");
            if (!c.has("item_img")) throw new Fail(1, "请上传商品图片");
            Map<String, Object> g;
            if (c.has("item_id") && c.i("item_id") != 0) {
                g = myGoods(c, "item_id");
            } else {
                g = Db.row("item_id", db.nextId("goods"), "shop_id", shop.get("shop_id"), "item_views", 0,
                        "favourite_number", 0, "nice_number", 0, "created_date", Db.now());
                db.insert("goods", g);
            }
            for (String f : new String[]{"cat_id", "mat_id", "thm_id", "master_id", "moral_id", "item_number"}) g.put(f, c.i(f));
            for (String f : new String[]{"item_name", "item_desc", "item_img", "item_video", "item_length", "item_width",
                    "item_height", "item_weight", "type"}) {
                g.put(f, c.p(f) == null ? "" : c.p(f));
            }
            g.put("item_img", Db.str(g.get("item_img")).replaceAll("^,+|,+$", ""));
            g.put("shop_price", c.d("shop_price"));
            g.put("distributePrice", c.has("distributePrice") ? c.d("distributePrice") : c.d("charge"));
            g.put("market_price", c.d("market_price"));
            g.put("originPrice", c.d("originPrice"));
            g.put("fixed_price", c.d("fixed_price"));
            g.put("add_price", c.d("add_price"));
            return Db.row("insertId", Db.str(g.get("item_id")));
        });
        routes.put("/ifhaveshopv2", BrowseRoutes::haveShop);
        routes.put("/if_have_shop", BrowseRoutes::haveShop);
    }
}
