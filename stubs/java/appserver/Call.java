// Stand-in for the app's server (part of the in-memory app server in stubs/): one request's params and caller.
package appserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as a route sees it: params from the query string, the url-encoded POST body and
 * multipart text parts; uploaded file parts by field name; the user found by the "token" header.
 */
public final class Call {
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    final Db db;
    final String token;
    final String path;

    Call(Db db, String path, String token) {
        this.db = db;
        this.path = path;
        this.token = token;
    }

    /** The param, or null when it was not sent. */
    public String p(String name) {
        return params.get(name);
    }

    /** The param as an int, 0 when missing or not a number ("3.0" reads as 3). */
    public int i(String name) {
        return Db.num(params.get(name));
    }

    /** The param as a double, 0 when missing or not a number. */
    public double d(String name) {
        return Db.dbl(params.get(name));
    }

    /** True when the param was sent and is not empty. */
    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** All params sent (read only by convention). */
    public Map<String, String> params() {
        return params;
    }

    /** An uploaded file part's bytes (multipart), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** The path called, without the "/api" prefix, e.g. "/login". */
    public String path() {
        return path;
    }

    /** The token header sent, or null. */
    public String token() {
        return token;
    }

    /** The logged-in user's row (users table), or null for a guest (token unknown or ended: table "tokens"). */
    public Map<String, Object> user() {
        if (token == null || token.isEmpty()) return null;
        Map<String, Object> t = db.find("tokens", "token", token);
        return t == null ? null : db.find("users", "user_id", t.get("user_id"));
    }

    /** The logged-in user's row; Fail(401) when not logged in. */
    public Map<String, Object> me() throws Fail {
        Map<String, Object> u = user();
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** The logged-in user's id, or 0 for a guest. */
    public int uid() {
        Map<String, Object> u = user();
        return u == null ? 0 : Db.num(u.get("user_id"));
    }

    public Db db() {
        return db;
    }
}
