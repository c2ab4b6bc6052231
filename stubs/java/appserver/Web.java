// Stand-in for the app's server: its web pages under WEB_URL (/web/...), its media files under
// QINIU_HOST (/media/...) and the upload that QiNiu makes (POST /media/upload).
package appserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Web pages and media for AppServer; runs under the Db lock for pages and uploads. */
final class Web {

    /** Page titles by path (what the get…Url / get_config answers point at). */
    private static final String[][] TITLES = {
            {"help", "帮助中心"}, {"agreement", "用户注册协议"}, {"about", "关于我们"},
            {"techsupport", "技术支持"}, {"openshophelp", "开店帮助"}, {"service", "服务条款"},
            {"h5/video/list", "短视频"}, {"h5/video/play", "短视频播放"},
            {"appshare/goodDetail", "商品分享"}, {"appshare/shopMain", "店铺分享"}, {"news", "资讯"},
    };

    static String page(Db db, String path, String rawQuery) {
        java.util.Map<String, String> q = new java.util.HashMap<>();
        try {
            AppServer.parseQuery(rawQuery, q);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder body = new StringBuilder();
        String title = null;
        if (path.startsWith("news/")) {
            Map<String, Object> n = db.find("news", "id", path.substring(5));
            if (n != null) {
                title = Db.str(n.get("title"));
                body.append("<p>").append(esc(Db.str(n.get("created_date")))).append("</p>");
                body.append("<img src=\"").append(esc(Db.str(n.get("image")))).append("\" width=\"100%\"/>");
                body.append("<p>").append(esc(Db.str(n.get("content")))).append("</p>");
            }
        } else if (path.equals("h5/video/list")) {
            body.append("<ul>");
            for (int k = db.table("videos").size() - 1; k >= 0; k--) {
                Map<String, Object> v = db.table("videos").get(k);
                body.append("<li><a href=\"").append(db.url).append("/web/h5/video/play?videoId=")
                        .append(Db.str(v.get("vid"))).append("&project=yutianxia\">")
                        .append("<img src=\"").append(esc(Db.str(v.get("cover")))).append("\" width=\"120\"/>")
                        .append(esc(Db.str(v.get("title")))).append("</a></li>");
            }
            body.append("</ul>");
        } else if (path.equals("h5/video/play")) {
            Map<String, Object> v = db.find("videos", "vid", q.get("videoId"));
            if (v != null) {
                title = Db.str(v.get("title"));
                body.append("<video controls src=\"").append(esc(Db.str(v.get("videoUrl")))).append("\" poster=\"")
                        .append(esc(Db.str(v.get("cover")))).append("\" width=\"100%\"></video>");
            } else {
                body.append("<p>视频不存在</p>");
            }
        } else if (path.equals("appshare/goodDetail")) {
            Map<String, Object> g = db.find("goods", "item_id", q.get("good_id"));
            if (g != null) {
                title = Db.str(g.get("item_name"));
                body.append("<p>¥").append(Db.str(g.get("shop_price"))).append("</p><p>")
                        .append(esc(Db.str(g.get("item_desc")))).append("</p>");
            }
        } else if (path.equals("appshare/shopMain")) {
            Map<String, Object> s = db.find("shops", "shop_id", q.get("shop_id"));
            if (s != null) {
                title = Db.str(s.get("shop_name"));
                body.append("<p>").append(esc(Db.str(s.get("shop_desc")))).append("</p>");
            }
        }
        if (title == null) {
            for (String[] t : TITLES) if (path.equals(t[0])) title = t[1];
        }
        if (title == null) title = path;
        if (body.length() == 0) body.append("<p>").append(esc(title)).append("</p>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** Stores a multipart upload (fields token, key, file); answers the key, or null when something is missing. */
    static String upload(Db db, Call c) {
        byte[] file = c.file("file");
        String key = c.p("key");
        String token = c.p("token");
        // An upload without a key fails here, unlike QiNiu's form upload, which accepts a missing
        // key and names the file by its content hash.
        if (file == null || key == null || key.isEmpty() || token == null || db.find("upload_tokens", "token", token) == null) {
            return null;
        }
        db.media.put(key, file);
        return key;
    }

    /** The bytes under key: an upload, or for seed files a generated PNG ("seed/<name>.png") or a few placeholder bytes. */
    static byte[] media(Db db, String key) {
        byte[] b = db.media.get(key);
        if (b == null && key.startsWith("seed/")) {
            b = key.endsWith(".png") || key.endsWith(".jpg") ? png(key)
                    : key.endsWith(".mp4") ? mp4(SEED_VIDEO_SECONDS) : ("seed file " + key).getBytes(StandardCharsets.UTF_8);
        }
        return b;
    }

    /** How long the seed data's videos and recordings last. */
    static final int SEED_VIDEO_SECONDS = 60;

    /** A minimal MP4 (a moov box holding its mvhd) that lasts the given seconds. */
    static byte[] mp4(long seconds) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(8 + 8 + 4 + 16 + 64);
        b.putInt(b.capacity()).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(b.capacity() - 8).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        b.putInt(0).putInt(0).putInt(1000).putInt((int) (seconds * 1000));
        return b.array();
    }

    static String type(String key, byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        String k = key.toLowerCase();
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 64x64 PNG in one colour taken from the name, so each seed picture looks different. */
    static byte[] png(String name) {
        int w = 64, h = 64, hash = name.hashCode();
        byte r = (byte) (64 + (hash & 0x7f)), g = (byte) (64 + ((hash >> 8) & 0x7f)), bl = (byte) (64 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = r;
                raw[p++] = g;
                raw[p++] = bl;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
