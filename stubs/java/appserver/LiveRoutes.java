// Stand-in for the app's server (part of the in-memory app server in stubs/): live rooms (list,
// my room, create and edit, details, start and stop, the room's goods, follow), their recordings,
// and short videos.
package appserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tables (rows as LiveRoom, LiveHistroy and ShortVideoModel read them):
 * <ul>
 * <li>"live_rooms" {id, userId, name, image, roomDesc, status ("living" / "close"), urlFLV, urlPUSH, nice, watchers,
 *   items [{item_id, item_name, item_img, shop_price}], created_date}; one room per user. "follow" is worked out per viewer
 *   from "live_follows" {id, room_id, user_id}; watchers counts the users who opened the room since it started.</li>
 * <li>"live_history" {videoId, roomId, userId, title, videoTencentUrl, created_date}: a recording is made when a living
 *   room stops (its file: media "live/room&lt;id&gt;_&lt;videoId&gt;.mp4").</li>
 * <li>"videos" {vid, userId, title, videoUrl, cover, created_date}.</li>
 * </ul>
 * Stream urls: push rtmp://127.0.0.1/push/room&lt;id&gt;, play rtmp://127.0.0.1/live/room&lt;id&gt; (as in seed.json).
 */
public final class LiveRoutes {

    public static void register(Map<String, Route> routes) {
        put(routes, "/live/list", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                String type = TradeKit.text(c, "type");
                List<Map<String, Object>> rooms = new ArrayList<>(c.db().table("live_rooms"));
                if (type.equals("hot")) {
                    Collections.sort(rooms, new Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            int la = "living".equals(a.get("status")) ? 1 : 0, lb = "living".equals(b.get("status")) ? 1 : 0;
                            if (la != lb) return lb - la;
                            int w = Db.num(b.get("watchers")) - Db.num(a.get("watchers"));
                            if (w != 0) return w;
                            int n = Db.num(b.get("nice")) - Db.num(a.get("nice"));
                            return n != 0 ? n : Db.num(b.get("id")) - Db.num(a.get("id"));
                        }
                    });
                } else if (type.equals("newest") || type.equals("new")) {
                    Collections.reverse(rooms);
                } else {
                    throw new Fail(1, "未知的直播列表类型：" + type);
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : Db.slice(rooms, c.i("start"), c.i("size"))) out.add(out(c.db(), c.user(), r));
                return out;
            }
        });
        put(routes, "/live/my", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Map<String, Object> r = c.db().find("live_rooms", "userId", me.get("user_id"));
                return r == null ? null : out(c.db(), me, r);
            }
        });
        put(routes, "/live/details", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> r = room(c, "liveId");
                Map<String, Object> u = c.user();
                if (u != null && "living".equals(r.get("status")) && !Db.eq(u.get("user_id"), r.get("userId"))) {
                    @SuppressWarnings("unchecked")
                    List<Object> seen = (List<Object>) r.get("_viewers");
                    if (seen == null) r.put("_viewers", seen = new ArrayList<>());
                    if (!seen.contains(Db.num(u.get("user_id")))) {
                        seen.add(Db.num(u.get("user_id")));
                        r.put("watchers", Db.num(r.get("watchers")) + 1);
                    }
                }
                return out(c.db(), u, r);
            }
        });
        put(routes, "/live/createRoom", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = c.me();
                Db db = c.db();
                if (db.find("live_rooms", "userId", me.get("user_id")) != null) throw new Fail(1, "您已创建直播间");
                String name = TradeKit.text(c, "name"), image = TradeKit.text(c, "image"), desc = TradeKit.text(c, "roomDesc");
                check(name, image, desc);
                int id = db.nextId("live_rooms");
                db.insert("live_rooms", Db.row("id", id, "userId", me.get("user_id"), "name", name, "image", image, "roomDesc", desc,
                        "status", "close", "urlFLV", "rtmp://127.0.0.1/live/room" + id, "urlPUSH", "rtmp://127.0.0.1/push/room" + id,
                        "nice", 0, "watchers", 0, "items", new ArrayList<Object>(), "created_date", Db.now()));
                return Db.row("insertId", "" + id);
            }
        });
        put(routes, "/live/updateRoom", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> r = myRoom(c, "roomId");
                String name = TradeKit.text(c, "name"), image = TradeKit.text(c, "image"), desc = TradeKit.text(c, "roomDesc");
                check(name, image, desc);
                r.put("name", name);
                r.put("image", image);
                r.put("roomDesc", desc);
                return null;
            }
        });
        put(routes, "/live/status", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> r = myRoom(c, "liveId");
                String type = TradeKit.text(c, "type");
                boolean living = "living".equals(r.get("status"));
                if (type.equals("start")) {
                    if (!living) {
                        r.put("status", "living");
                        r.put("watchers", 0);
                        r.put("_viewers", new ArrayList<Object>());
                        r.put("_started", Db.now());
                    }
                } else if (type.equals("stop")) {
                    // The app also stops when a room that never started closes: nothing to record then.
                    if (living) {
                        r.put("status", "close");
                        record(c.db(), r);
                    }
                } else {
                    throw new Fail(1, "未知的直播状态：" + type);
                }
                return null;
            }
        });
        put(routes, "/live/addItems", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> r = myRoom(c, "liveId");
                List<Map<String, Object>> items = items(r);
                List<Map<String, Object>> add = new ArrayList<>();
                for (String s : TradeKit.text(c, "items").split(",")) {
                    if (s.trim().isEmpty()) continue;
                    Map<String, Object> g = TradeKit.goods(c.db(), s.trim());
                    boolean in = false;
                    for (Map<String, Object> x : items) in |= Db.eq(x.get("item_id"), g.get("item_id"));
                    for (Map<String, Object> x : add) in |= Db.eq(x.get("item_id"), g.get("item_id"));
                    if (!in) add.add(Db.pick(g, "item_id", "item_name", "item_img", "shop_price"));
                }
                if (add.isEmpty() && TradeKit.text(c, "items").replace(",", "").trim().isEmpty()) throw new Fail(1, "请选择商品");
                for (Map<String, Object> g : add) {
                    String img = Db.str(g.get("item_img"));
                    if (img.contains(",")) g.put("item_img", img.substring(0, img.indexOf(',')));
                    items.add(g);
                }
                return null;
            }
        });
        put(routes, "/live/deleteItem", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> r = myRoom(c, "liveId");
                List<Map<String, Object>> items = items(r);
                for (int k = 0; k < items.size(); k++) {
                    if (Db.eq(items.get(k).get("item_id"), c.p("itemId"))) {
                        items.remove(k);
                        return null;
                    }
                }
                throw new Fail(1, "该商品不在直播间");
            }
        });
        put(routes, "/live/follow", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                Map<String, Object> r = room(c, "liveId");
                if (follows(c.db(), me, r)) throw new Fail(1, "已关注该直播间");
                c.db().insert("live_follows", Db.row("id", c.db().nextId("live_follows"), "room_id", r.get("id"), "user_id", me.get("user_id")));
                return null;
            }
        });
        put(routes, "/live/unfollow", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                Map<String, Object> r = room(c, "liveId");
                if (!follows(c.db(), me, r)) throw new Fail(1, "未关注该直播间");
                List<Map<String, Object>> t = c.db().table("live_follows");
                for (int k = t.size() - 1; k >= 0; k--) {
                    if (Db.eq(t.get(k).get("room_id"), r.get("id")) && Db.eq(t.get(k).get("user_id"), me.get("user_id"))) t.remove(k);
                }
                return null;
            }
        });
        put(routes, "/live/roomHistory", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                room(c, "roomId");
                List<Map<String, Object>> h = c.db().where("live_history", "roomId", c.i("roomId"));
                Collections.reverse(h);
                return copies(Db.slice(h, c.i("start"), c.i("size")));
            }
        });
        put(routes, "/live/deleteLiveHistory", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                Map<String, Object> h = c.db().find("live_history", "videoId", c.i("videoId"));
                if (h == null) throw new Fail(404, "直播记录不存在");
                if (!Db.eq(h.get("userId"), me.get("user_id"))) throw new Fail(403, "只能删除自己的直播记录");
                c.db().delete("live_history", "videoId", h.get("videoId"));
                return null;
            }
        });
        put(routes, "/video/list", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                List<Map<String, Object>> v = new ArrayList<>(c.db().table("videos"));
                Collections.reverse(v);
                return videos(c.db(), Db.slice(v, c.i("start"), c.i("size")));
            }
        });
        put(routes, "/video/mylist", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                List<Map<String, Object>> v = c.db().where("videos", "userId", me.get("user_id"));
                Collections.reverse(v);
                return videos(c.db(), Db.slice(v, c.i("start"), c.i("size")));
            }
        });
        put(routes, "/video/upload", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                Db db = c.db();
                String title = TradeKit.text(c, "title"), url = TradeKit.text(c, "videoUrl");
                if (title.isEmpty()) throw new Fail(1, "请输入标题");
                if (url.isEmpty()) throw new Fail(1, "请上传视频");
                int vid = db.nextId("videos");
                db.insert("videos", Db.row("vid", vid, "userId", me.get("user_id"), "title", title, "videoUrl", url,
                        "cover", url + "?vframe/jpg/offset/0", "created_date", Db.now()));
                return Db.row("vid", vid);
            }
        });
        put(routes, "/video/delete", new Route() {
            @Override
            public Object handle(Call c) throws Fail {
                Map<String, Object> me = self(c);
                Map<String, Object> v = c.db().find("videos", "vid", c.i("videoId"));
                if (v == null) throw new Fail(404, "视频不存在");
                if (!Db.eq(v.get("userId"), me.get("user_id"))) throw new Fail(403, "只能删除自己的视频");
                c.db().delete("videos", "vid", v.get("vid"));
                return null;
            }
        });
    }

    private static void put(Map<String, Route> routes, String path, Route r) {
        routes.put(path, r);
    }

    private static void check(String name, String image, String desc) throws Fail {
        if (name.isEmpty()) throw new Fail(1, "请填写名称");
        if (image.isEmpty()) throw new Fail(1, "请上传封面");
        if (desc.isEmpty()) throw new Fail(1, "请填写描述");
    }

    private static Map<String, Object> room(Call c, String param) throws Fail {
        Map<String, Object> r = c.db().find("live_rooms", "id", c.i(param));
        if (r == null) throw new Fail(404, "直播间不存在");
        return r;
    }

    private static Map<String, Object> myRoom(Call c, String param) throws Fail {
        Map<String, Object> me = c.me();
        Map<String, Object> r = room(c, param);
        if (!Db.eq(r.get("userId"), me.get("user_id"))) throw new Fail(403, "只能操作自己的直播间");
        return r;
    }

    /** The logged-in user, who must be the userId param. */
    private static Map<String, Object> self(Call c) throws Fail {
        Map<String, Object> me = c.me();
        if (!Db.eq(c.p("userId"), me.get("user_id"))) throw new Fail(403, "用户不符");
        return me;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> r) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) r.get("items");
        if (items == null) r.put("items", items = new ArrayList<>());
        return items;
    }

    private static boolean follows(Db db, Map<String, Object> u, Map<String, Object> r) {
        if (u == null) return false;
        for (Map<String, Object> f : db.where("live_follows", "room_id", r.get("id"))) {
            if (Db.eq(f.get("user_id"), u.get("user_id"))) return true;
        }
        return false;
    }

    private static Map<String, Object> out(Db db, Map<String, Object> viewer, Map<String, Object> r) {
        Map<String, Object> m = Db.copy(r);
        m.put("items", copies(items(r)));
        m.put("follow", follows(db, viewer, r));
        return m;
    }

    /** A living room stopped: its recording, as long as the room was living, goes into live_history. */
    private static void record(Db db, Map<String, Object> r) {
        int id = db.nextId("live_history");
        String started = Db.str(r.get("_started"));
        long seconds = 1;
        try {
            seconds = Math.max(1, (new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(started).getTime()) / 1000);
        } catch (ParseException e) {
            // a room living since before the seed data: a recording of one second
        }
        db.media.put("live/room" + r.get("id") + "_" + id + ".mp4", Web.mp4(seconds));
        db.insert("live_history", Db.row("videoId", id, "roomId", r.get("id"), "userId", r.get("userId"),
                "title", r.get("name") + " " + (started.isEmpty() ? Db.now() : started),
                "videoTencentUrl", db.media("live/room" + r.get("id") + "_" + id + ".mp4"), "created_date", Db.now()));
    }

    private static List<Map<String, Object>> videos(Db db, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : rows) {
            Map<String, Object> m = Db.copy(v);
            m.put("nickname", TradeKit.nick(db.find("users", "user_id", v.get("userId"))));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(Db.copy(r));
        return out;
    }

    private LiveRoutes() {
    }
}
