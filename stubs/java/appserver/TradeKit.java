// Stand-in for the app's server (part of the in-memory app server in stubs/): small helpers shared by
// TradeRoutes, DealRoutes and LiveRoutes (their seed file, lookups of goods, shops and users, bill numbers).
package appserver;

import java.util.Map;

final class TradeKit {
    static Map<String, Object> goods(Db db, Object itemId) throws Fail {
        Map<String, Object> g = db.find("goods", "item_id", itemId);
        if (g == null) throw new Fail(404, "商品不存在");
        return g;
    }

    static Map<String, Object> shop(Db db, Object shopId) {
        return db.find("shops", "shop_id", shopId);
    }

    /** The user who owns the shop, or null. */
    static Map<String, Object> owner(Db db, Object shopId) {
        if (Db.num(shopId) <= 0) return null;
        return db.find("users", "shop_id", shopId);
    }

    static int ownerId(Db db, Object shopId) {
        Map<String, Object> u = owner(db, shopId);
        return u == null ? 0 : Db.num(u.get("user_id"));
    }

    /** True when the user owns the shop. */
    static boolean owns(Map<String, Object> user, Object shopId) {
        return user != null && Db.num(shopId) > 0 && Db.eq(user.get("shop_id"), shopId);
    }

    static String shopName(Db db, Object shopId) {
        Map<String, Object> s = shop(db, shopId);
        return s == null ? "" : Db.str(s.get("shop_name"));
    }

    /** A user's shown name: the nickname, else the user name. */
    static String nick(Map<String, Object> u) {
        if (u == null) return "";
        String n = Db.str(u.get("nickname"));
        return n.isEmpty() ? Db.str(u.get("user_name")) : n;
    }

    /** A new bill number: prefix, time and a running number (unique within the server). */
    static String sn(Db db, String prefix) {
        int n = db.nextId("_sn");
        db.insert("_sn", Db.row("id", n));
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%04d", n);
    }

    /** The text of a param sent by "" + value: null, "null" and blanks read as "". */
    static String text(Call c, String name) {
        String v = c.p(name);
        if (v == null || "null".equals(v)) return "";
        return v.trim();
    }

    /** A price param: a number above 0, else Fail with msg. */
    static double price(Call c, String name, String msg) throws Fail {
        String v = text(c, name);
        try {
            double d = Double.parseDouble(v);
            if (d > 0 && !Double.isInfinite(d) && !Double.isNaN(d)) return Math.round(d * 100) / 100.0;
        } catch (NumberFormatException e) {
            // not a number: the Fail below
        }
        throw new Fail(1, msg);
    }

    /** Money rounded to fen. */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Whether the user buys at the dealer price (distributePrice): a paid distributor or a shop owner. */
    static boolean dealer(Map<String, Object> u) {
        return u != null && (Db.num(u.get("distributePay")) == 1 || Db.num(u.get("shop_id")) > 0);
    }

    private TradeKit() {
    }
}
