// Stand-in for the app's server (part of the in-memory app server in stubs/): its in-memory tables.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's in-memory tables. A row is a LinkedHashMap whose keys are the JSON field names the
 * app's models read; numbers are Integer (whole) or Double. Conventions:
 * <ul>
 * <li>The first field of a row is its id (user_id, shop_id, item_id, id, ...): {@link #nextId}
 *   continues after the largest one loaded from seed.</li>
 * <li>Keys starting with "_" are server-private (e.g. "_password", "_token"): AppServer drops them
 *   from every answer, at any depth.</li>
 * <li>AppServer runs every request while holding this Db's lock, so routes need no locking.</li>
 * </ul>
 * Helpers for routes (all static ones work on any list/row):
 * <ul>
 * <li>{@code table(name)}, {@code nextId(table)}, {@code find(table, field, value)} (first match or null)</li>
 * <li>{@code where(table, field, value)}: the rows matching (a new list, table order)</li>
 * <li>{@code insert(table, row)} adds and returns row; {@code delete(table, field, value)} removes matches, answers count</li>
 * <li>{@code row(k1, v1, k2, v2, ...)}: a new LinkedHashMap row</li>
 * <li>{@code slice(list, start, limit)}: the rows from offset start (limit &lt;= 0: all the rest);
 *   {@code page(list, page, size)}: 1-based page</li>
 * <li>{@code eq(a, b)}: equal by text, numbers compared as numbers (3, 3.0 and "3" are equal)</li>
 * <li>{@code num(o)}, {@code dbl(o)}, {@code str(o)}: int, double, text of a value (0 / "" when null/bad)</li>
 * <li>{@code pick(row, fields...)}: a copy with only those fields; {@code copy(row)}: a shallow copy</li>
 * <li>{@code now()}: "yyyy-MM-dd HH:mm:ss"; {@code media(name)}: url + "/media/" + name</li>
 * <li>{@code load(resource)}: merge a JSON seed resource ({"table": [rows...], ...}) from the class path</li>
 * <li>{@code media}: uploaded files by key (GET /media/key serves them); {@code url}: the server's url</li>
 * </ul>
 */
public final class Db {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    /** Uploaded files by key, served at url + "/media/" + key. */
    public final Map<String, byte[]> media = Collections.synchronizedMap(new HashMap<String, byte[]>());
    /** The server's url, "http://127.0.0.1:port". */
    public final String url;

    Db(String url) {
        this.url = url;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized int nextId(String table) {
        int next = (ids.containsKey(table) ? ids.get(table) : 0) + 1;
        for (Map<String, Object> r : table(table)) {
            if (!r.isEmpty()) next = Math.max(next, num(r.values().iterator().next()) + 1);
        }
        ids.put(table, next);
        return next;
    }

    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (eq(r.get(field), value)) return r;
        }
        return null;
    }

    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (eq(r.get(field), value)) out.add(r);
        }
        return out;
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    public synchronized int delete(String table, String field, Object value) {
        int n = 0;
        List<Map<String, Object>> t = table(table);
        for (int k = t.size() - 1; k >= 0; k--) {
            if (eq(t.get(k).get(field), value)) {
                t.remove(k);
                n++;
            }
        }
        return n;
    }

    public synchronized void clear() {
        tables.clear();
        ids.clear();
        media.clear();
    }

    public String media(String name) {
        return url + "/media/" + name;
    }

    /** Merges a seed resource: {"table": [ {row}, ... ], ...}; "{media}" in texts becomes url + "/media/", "{web}" url + "/web/". */
    public synchronized void load(String resource) {
        InputStream in = Db.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("no resource " + resource);
        JsonObject o = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                table(e.getKey()).add((Map<String, Object>) plain(r));
            }
        }
    }

    private Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), plain(f.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement f : (JsonArray) e) l.add(plain(f));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double v = p.getAsDouble();
            if (v == Math.rint(v) && Math.abs(v) < Integer.MAX_VALUE) return (int) v;
            return v;
        }
        return p.getAsString().replace("{media}", url + "/media/").replace("{web}", url + "/web/");
    }

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    public static Map<String, Object> copy(Map<String, Object> r) {
        return new LinkedHashMap<>(r);
    }

    public static Map<String, Object> pick(Map<String, Object> r, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, r.get(f));
        return m;
    }

    public static <T> List<T> slice(List<T> list, int start, int limit) {
        if (start < 0) start = 0;
        if (start >= list.size()) return new ArrayList<>();
        int end = limit <= 0 ? list.size() : Math.min(list.size(), start + limit);
        return new ArrayList<>(list.subList(start, end));
    }

    public static <T> List<T> page(List<T> list, int page, int size) {
        return slice(list, (Math.max(page, 1) - 1) * size, size);
    }

    public static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Number) {
            double v = ((Number) o).doubleValue();
            if (v == Math.rint(v) && !Double.isInfinite(v)) return String.valueOf((long) v);
        }
        return o.toString();
    }

    public static boolean eq(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number || b instanceof Number) {
            String sa = str(a).trim(), sb = str(b).trim();
            try {
                return Double.parseDouble(sa) == Double.parseDouble(sb);
            } catch (NumberFormatException e) {
                return sa.equals(sb);
            }
        }
        return str(a).equals(str(b));
    }

    public static int num(Object o) {
        return (int) dbl(o);
    }

    public static double dbl(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Boolean) return ((Boolean) o) ? 1 : 0;
        try {
            return Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
