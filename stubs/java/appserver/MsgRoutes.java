// Stand-in for the app's server: the user's messages (/get_my_message, /mark_as_read,
// /number_of_unread, /delete_message) and the helper other routes call to make a message.
package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages live in table "messages": {id, user_id, msg_type, extra_id, title, content, is_read, created_date}.
 * For other route groups: {@code MsgRoutes.notify(db, userId, type, id, title)} makes an unread
 * message for that user (type as MsgActivity and MainActivity.displayFromPush read it: "order",
 * "order_bought", "order_sold", "new_req_purchase", "bargain", "shop", "auction"; id = the order,
 * request, bargain ... it is about) and answers the row.
 */
public final class MsgRoutes {

    public static Map<String, Object> notify(Db db, int userId, String type, int id, String title) {
        Map<String, Object> m = Db.row("id", db.nextId("messages"), "user_id", userId, "msg_type", type,
                "extra_id", id, "title", title, "content", title, "is_read", 0, "created_date", Db.now());
        return db.insert("messages", m);
    }

    public static void register(Map<String, Route> routes) {
        routes.put("/get_my_message", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                List<Map<String, Object>> mine = c.db().where("messages", "user_id", c.me().get("user_id"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int k = mine.size() - 1; k >= 0; k--) out.add(mine.get(k));
                return out;
            }
        });
        routes.put("/number_of_unread", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                int n = 0;
                for (Map<String, Object> m : c.db().where("messages", "user_id", c.me().get("user_id"))) {
                    if (Db.num(m.get("is_read")) == 0) n++;
                }
                return Db.row("number", n);
            }
        });
        routes.put("/mark_as_read", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Object uid = c.me().get("user_id");
                for (Map<String, Object> m : c.db().where("messages", "user_id", uid)) {
                    if (!c.has("msg_id") || Db.eq(m.get("id"), c.p("msg_id"))) m.put("is_read", 1);
                }
                return null;
            }
        });
        routes.put("/delete_message", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Object uid = c.me().get("user_id");
                for (Map<String, Object> m : c.db().where("messages", "user_id", uid)) {
                    if (!c.has("msg_id") || Db.eq(m.get("id"), c.p("msg_id"))) c.db().table("messages").remove(m);
                }
                return null;
            }
        });
    }
}
