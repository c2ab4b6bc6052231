// Stand-in for the app's server: accounts (SMS codes, register, log in, password reset, profile,
// log-out check), app open and upgrade, settings pages' urls, contact info, addresses, provinces
// and cities, and the upload token that QiNiu asks for.
package appserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables: users (private "_password", "_logout_at"), tokens {id, token, user_id, created_date},
 * sms_codes {id, phone, code, purpose "register"|"password", created_date}, app_opens
 * {id, user_id, type, created_date}, addresses, upload_tokens {id, token, key, created_date},
 * settings {key, value}.
 */
public final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** What a user row answers as (the model User): the row without its private fields. */
    public static Map<String, Object> userView(Map<String, Object> u) {
        return Db.copy(u);
    }

    /** A setting's value from table "settings" ({key, value}), or null. */
    public static Object setting(Db db, String key) {
        Map<String, Object> s = db.find("settings", "key", key);
        return s == null ? null : s.get("value");
    }

    /**
     * Gives the user's chat account its nickname, as the app's server does with the chat service.
     * The account is "qa_u_" + user name: this stand-in plays the server the debug build talks to.
     */
    static void syncChatUser(Map<String, Object> u) {
        cn.jpush.im.android.api.JMessageServer.saveUser("qa_u_" + u.get("user_name"), Db.str(u.get("nickname")));
    }

    /** What another user's row answers as: the public fields only. */
    public static Map<String, Object> publicUser(Map<String, Object> u) {
        return Db.pick(u, "user_id", "user_name", "nickname", "profile_photo", "role", "shop_id");
    }

    static String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 32; k++) b.append("0123456789abcdef".charAt(RANDOM.nextInt(16)));
        return b.toString();
    }

    /** Logs the user in: a new token row; answers the User with its "token". */
    static Map<String, Object> logIn(Db db, Map<String, Object> u) {
        String token = randomToken();
        db.insert("tokens", Db.row("id", db.nextId("tokens"), "token", token, "user_id", u.get("user_id"), "created_date", Db.now()));
        Map<String, Object> ans = userView(u);
        ans.put("token", token);
        return ans;
    }

    static boolean isPhone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    /** Makes and keeps a 6-digit code for the phone; the SMS itself is not sent anywhere. */
    static void sendCode(Db db, String phone, String purpose) {
        for (Map<String, Object> r : db.where("sms_codes", "phone", phone)) {
            if (purpose.equals(r.get("purpose"))) db.table("sms_codes").remove(r);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        db.insert("sms_codes", Db.row("id", db.nextId("sms_codes"), "phone", phone, "code", code, "purpose", purpose, "created_date", Db.now()));
    }

    static void checkCode(Db db, String phone, String purpose, String code) throws Fail {
        if (code == null || code.isEmpty()) throw new Fail(1, "请输入验证码");
        for (Map<String, Object> r : db.where("sms_codes", "phone", phone)) {
            if (purpose.equals(r.get("purpose")) && code.equals(r.get("code"))) {
                db.table("sms_codes").remove(r);
                return;
            }
        }
        throw new Fail(1, "验证码错误");
    }

    static void checkPasswords(Call c) throws Fail {
        if (!c.has("password")) throw new Fail(1, "请输入密码");
        if (!c.p("password").equals(c.p("confirm_password"))) throw new Fail(1, "两次输入的密码不一致");
    }

    static String label(Db db, String table, String idField, String labelField, Object id) {
        Map<String, Object> r = db.find(table, idField, id);
        return r == null ? "" : Db.str(r.get(labelField));
    }

    static Map<String, Object> page(Db db, String name) {
        return Db.row("value", db.url + "/web/" + name);
    }

    static Map<String, Object> myAddress(Call c) throws Fail {
        Map<String, Object> a = c.db().find("addresses", "id", c.p("id"));
        if (a == null || !Db.eq(a.get("user_id"), c.me().get("user_id"))) throw new Fail(1, "地址不存在");
        return a;
    }

    static void fillAddress(Call c, Map<String, Object> a) throws Fail {
        for (String f : new String[]{"consignee", "mobile", "province_id", "city_id", "address"}) {
            if (!c.has(f)) throw new Fail(1, "请填写完整的地址信息");
        }
        Db db = c.db();
        a.put("consignee", c.p("consignee"));
        a.put("mobile", c.p("mobile"));
        a.put("province_id", c.p("province_id"));
        a.put("province_label", label(db, "provinces", "province_id", "province_label", c.p("province_id")));
        a.put("city_id", c.p("city_id"));
        a.put("city_label", label(db, "cities", "city_id", "city_label", c.p("city_id")));
        a.put("address", c.p("address"));
    }

    static void makeDefault(Db db, Map<String, Object> a) {
        for (Map<String, Object> o : db.where("addresses", "user_id", a.get("user_id"))) o.put("is_default", "0");
        a.put("is_default", "1");
    }

    public static void register(Map<String, Route> routes) {
        routes.put("/regcaptcha", c -> {
            String phone = c.p("user_name");
            if (!isPhone(phone)) throw new Fail(1, "请输入正确的手机号");
            if (c.db().find("users", "user_name", phone) != null) throw new Fail(1, "该手机号已注册");
            sendCode(c.db(), phone, "register");
            return null;
        });
        routes.put("/register", c -> {
            Db db = c.db();
            String phone = c.p("user_name");
            if (!isPhone(phone)) throw new Fail(1, "请输入正确的手机号");
            if (db.find("users", "user_name", phone) != null) throw new Fail(1, "该手机号已注册");
            checkPasswords(c);
            checkCode(db, phone, "register", c.p("captcha"));
            String nick = c.has("nickname") ? c.p("nickname") : phone;
            Map<String, Object> u = Db.row("user_id", db.nextId("users"), "user_name", phone, "nickname", nick,
                    "profile_photo", "", "role", "", "shop_id", 0, "distributePay", 0, "bank_card_no", "",
                    "id_no", "", "bank_name", "", "bank_card_name", "", "created_date", Db.now(),
                    "_password", c.p("password"), "_logout_at", "");
            db.insert("users", u);
            syncChatUser(u);
            return logIn(db, u);
        });
        routes.put("/login", c -> {
            if (!c.has("user_name") || !c.has("password")) throw new Fail(1, "请输入手机号和密码");
            Map<String, Object> u = c.db().find("users", "user_name", c.p("user_name"));
            if (u == null) throw new Fail(1, "用户不存在");
            if (!c.p("password").equals(u.get("_password"))) throw new Fail(1, "密码错误");
            return logIn(c.db(), u);
        });
        routes.put("/pwdcaptcha", c -> {
            String phone = c.p("user_name");
            if (!isPhone(phone)) throw new Fail(1, "请输入正确的手机号");
            if (c.db().find("users", "user_name", phone) == null) throw new Fail(1, "该手机号未注册");
            sendCode(c.db(), phone, "password");
            return null;
        });
        routes.put("/forgetpassword", c -> {
            Db db = c.db();
            Map<String, Object> u = db.find("users", "user_name", c.p("user_name"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            checkPasswords(c);
            checkCode(db, c.p("user_name"), "password", c.p("captcha"));
            u.put("_password", c.p("password"));
            u.put("_logout_at", Db.now());
            db.delete("tokens", "user_id", u.get("user_id"));
            return logIn(db, u);
        });
        routes.put("/user/getInfo", c -> userView(c.me()));
        routes.put("/update_jm_userinfo", c -> {
            Map<String, Object> u = c.me();
            if (c.has("nickname")) u.put("nickname", c.p("nickname"));
            if (c.has("profile_photo")) u.put("profile_photo", c.p("profile_photo"));
            syncChatUser(u);
            return userView(u);
        });
        routes.put("/user/getInfoByhxUserName", c -> {
            String name = c.p("hxUserName");
            if (name != null && name.contains("_u_")) name = name.substring(name.lastIndexOf("_u_") + 3);
            Map<String, Object> u = c.db().find("users", "user_name", name);
            if (u == null) throw new Fail(1, "用户不存在");
            return publicUser(u);
        });
        routes.put("/islogout", c -> {
            Map<String, Object> u = c.user();
            if (u == null) return Db.row("islogout", 1);
            String at = Db.str(u.get("_logout_at"));
            String since = c.p("login_date") == null ? "" : c.p("login_date");
            return Db.row("islogout", !at.isEmpty() && at.compareTo(since) > 0 ? 1 : 0);
        });
        routes.put("/tokenrefresh", c -> {
            Map<String, Object> t = c.db().find("tokens", "token", c.token());
            if (t == null) throw new Fail(401, "请先登录");
            t.put("token", randomToken());
            return Db.row("token", t.get("token"));
        });
        routes.put("/registerHelper", c -> Db.row("phone", setting(c.db(), "service_phone"), "qrcode", setting(c.db(), "service_qr")));
        routes.put("/getcontactus", c -> Db.row("tel", setting(c.db(), "tel"), "email", setting(c.db(), "email"), "qq", setting(c.db(), "qq")));
        routes.put("/gethelp", c -> page(c.db(), "help"));
        routes.put("/registerprotocol", c -> page(c.db(), "agreement"));
        routes.put("/techsupport", c -> page(c.db(), "techsupport"));
        routes.put("/openshophelp", c -> page(c.db(), "openshophelp"));
        routes.put("/getaboutus", c -> page(c.db(), "about"));
        routes.put("/get_config", c -> {
            if (!c.has("type")) throw new Fail(1, "缺少type");
            return page(c.db(), c.p("type"));
        });
        routes.put("/get_content", c -> {
            Object v = setting(c.db(), "content_" + c.p("type"));
            if (v == null) throw new Fail(1, "暂无内容");
            return Db.row("con_extra", v);
        });
        routes.put("/appupgrade", c -> {
            int latest = Db.num(setting(c.db(), "app_version"));
            return Db.row("is_upgrade", latest > c.i("version") ? 1 : 0, "download_url", setting(c.db(), "download_url"),
                    "device_type", c.p("device_type"), "version", latest);
        });
        routes.put("/appOpenClose", c -> {
            c.db().insert("app_opens", Db.row("id", c.db().nextId("app_opens"), "user_id", c.uid(), "type", c.p("type"), "created_date", Db.now()));
            return null;
        });
        routes.put("/provincelist", c -> c.db().table("provinces"));
        routes.put("/citylist", c -> c.db().where("cities", "province_id", c.p("province_id")));
        routes.put("/addresslist", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : c.db().where("addresses", "user_id", c.me().get("user_id"))) {
                if ("1".equals(a.get("is_default"))) out.add(0, a);
                else out.add(a);
            }
            return out;
        });
        routes.put("/addresscreate", c -> {
            Db db = c.db();
            Map<String, Object> me = c.me();
            Map<String, Object> a = Db.row("id", String.valueOf(db.nextId("addresses")), "user_id", me.get("user_id"));
            fillAddress(c, a);
            a.put("is_default", "0");
            boolean first = db.where("addresses", "user_id", me.get("user_id")).isEmpty();
            db.insert("addresses", a);
            if (first || "1".equals(c.p("is_default"))) makeDefault(db, a);
            return Db.row("insertId", a.get("id"));
        });
        routes.put("/addressedit", c -> {
            Map<String, Object> a = myAddress(c);
            fillAddress(c, a);
            if ("1".equals(c.p("is_default"))) makeDefault(c.db(), a);
            return Db.row("insertId", a.get("id"));
        });
        routes.put("/addressremove", c -> {
            Map<String, Object> a = myAddress(c);
            c.db().table("addresses").remove(a);
            if ("1".equals(a.get("is_default"))) {
                List<Map<String, Object>> rest = c.db().where("addresses", "user_id", a.get("user_id"));
                if (!rest.isEmpty()) makeDefault(c.db(), rest.get(0));
            }
            return null;
        });
        routes.put("/addressdefault", c -> {
            makeDefault(c.db(), myAddress(c));
            return null;
        });
        routes.put("/qiniu/token", c -> {
            // The token is 32 random hex digits, unlike a real QiNiu upload token, which joins an
            // access key, a signature and an encoded put policy with colons.
            String token = randomToken();
            c.db().insert("upload_tokens", Db.row("id", c.db().nextId("upload_tokens"), "token", token, "key", c.p("key"), "created_date", Db.now()));
            return Db.row("token", token);
        });
    }
}
