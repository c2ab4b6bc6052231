// Stand-in for the app's server: a small in-memory HTTP server on 127.0.0.1 that answers the app's
// /api paths from its own state, serves the web pages (/web/...) and media files (/media/...),
// and takes QiNiu's upload (POST /media/upload).
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app server stand-in. {@code AppServer s = AppServer.start(0); s.url(); s.db; s.stop();}
 * <p>
 * Envelope: {"code":0,"msg":"ok","data":...}; a route's {@link Fail} gives its code and msg
 * (401 = not logged in); an unknown path gives code 404 "no such path". The "token" header picks
 * the logged-in user (table "tokens": {id, token, user_id, created_date}; /login and /register add one).
 * Row keys starting with "_" are never sent (users keep "_password" and "_logout_at" so).
 * <p>
 * Seed users (stubs/resources/appserver/seed.json), all with password 123456:
 * <ul>
 * <li>user_id 1, phone 13800000001, nickname 玉石王: owns shop 1 (open, deposit paid), dealer (role "1")</li>
 * <li>user_id 2, phone 13800000002, nickname 和田阁: owns shop 2 (open)</li>
 * <li>user_id 3, phone 13800000003, nickname 小张: a buyer without a shop</li>
 * <li>user_id 4, phone 13800000004, nickname 翡翠轩: owns shop 3 (open)</li>
 * </ul>
 * SMS codes sent by /regcaptcha are in table "sms_codes" (rows {id, phone, code, created_date}).
 */
public final class AppServer {
    public final Db db;
    private final HttpServer server;
    private final ExecutorService pool;
    final Map<String, Route> routes = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Empties the state and loads the seed data again. */
    public void reset() {
        synchronized (db) {
            db.clear();
            db.load("appserver/seed.json");
            db.load("appserver/seed-trade.json");
            for (Map<String, Object> u : db.table("users")) AccountRoutes.syncChatUser(u);
        }
    }

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = new Db("http://127.0.0.1:" + server.getAddress().getPort());
        reset();
        AccountRoutes.register(routes);
        BrowseRoutes.register(routes);
        ShopRoutes.register(routes);
        MsgRoutes.register(routes);
        TradeRoutes.register(routes);
        DealRoutes.register(routes);
        LiveRoutes.register(routes);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "appserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port), seeded from appserver/seed.json. */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:port" */
    public String url() {
        return db.url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Starts on the port from system property yutianxia.port (default 0), prints the url, and runs until killed. */
    public static void main(String[] a) throws InterruptedException {
        AppServer s = start(Integer.getInteger("yutianxia.port", 0));
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/")) {
            api(ex, path.substring(4));
        } else if (path.startsWith("/web/")) {
            String html;
            synchronized (db) {
                html = Web.page(db, path.substring(5), ex.getRequestURI().getRawQuery());
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/media/upload") && "POST".equalsIgnoreCase(ex.getRequestMethod())) {
            Call c = read(ex, path);
            String key;
            synchronized (db) {
                key = Web.upload(db, c);
            }
            Map<String, Object> ans = new LinkedHashMap<>();
            if (key == null) {
                ans.put("error", "bad upload");
                send(ex, 400, "application/json", GSON.toJson(ans).getBytes(StandardCharsets.UTF_8));
            } else {
                ans.put("key", key);
                // The "hash" here is Java's Arrays.hashCode of the stored bytes in hex, not
                // QiNiu's own content hash (its etag, built from SHA-1 digests), so it will not
                // match what QiNiu gives for the same file.
                ans.put("hash", Integer.toHexString(java.util.Arrays.hashCode(db.media.get(key))));
                send(ex, 200, "application/json", GSON.toJson(ans).getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("/media/")) {
            String key = path.substring(7);
            String q = ex.getRequestURI().getRawQuery();
            // "?vframe/..." asks for a frame of a video: a generated picture stands for it.
            byte[] b = q != null && q.startsWith("vframe") && Web.media(db, key) != null ? Web.png(key) : Web.media(db, key);
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, Web.type(key, b), b);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Call c = read(ex, path);
        Map<String, Object> env = new LinkedHashMap<>();
        Route r = routes.get(path);
        if (r == null) {
            env.put("code", 404);
            env.put("msg", "no such path");
            env.put("data", null);
        } else {
            try {
                Object data;
                synchronized (db) {
                    data = clean(r.handle(c));
                }
                env.put("code", 0);
                env.put("msg", "ok");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("data", null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** A deep copy without the server-private "_" keys. */
    @SuppressWarnings("unchecked")
    static Object clean(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (!e.getKey().startsWith("_")) m.put(e.getKey(), clean(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object e : (List<Object>) o) l.add(clean(e));
            return l;
        }
        return o;
    }

    private Call read(HttpExchange ex, String path) throws IOException {
        Call c = new Call(db, path, ex.getRequestHeaders().getFirst("token"));
        parseQuery(ex.getRequestURI().getRawQuery(), c.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type, c);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), c.params);
        }
        return c;
    }

    static void parseQuery(String q, Map<String, String> into) throws UnsupportedEncodingException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Call c) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    c.files.put(name, data);
                    c.fileNames.put(name, file);
                } else {
                    c.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String lower = head.toLowerCase();
        int k = lower.indexOf("; " + name + "=\"");
        if (k < 0) k = lower.indexOf(";" + name + "=\"");
        if (k < 0) return null;
        int s = head.indexOf('"', k) + 1;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) continue outer;
            }
            return k;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
