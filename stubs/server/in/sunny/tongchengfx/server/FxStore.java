// The project's replacement for the tongchengfx backend (used by tests and the start):
// the in-memory state and the JSON objects the app reads (User, Resource, Photo, Comment, Catalog item).
package in.sunny.tongchengfx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FxStore {
    static final class User {
        long id;
        String account, salt = "", pwHash = "", nick = "", avatar = "", signature = "", cityCode = "", cid = "";
        double lat, lng;
    }

    static final class Resource {
        long id, owner, updated;
        String title = "", description = "", catCode = "", cityCode = "", contact = "", contact2 = "";
        int feeType, cost = -1, yajin = -1, status = 1;
        double lat, lng;
        final List<String> photos = new ArrayList<>(); // fids, in order
    }

    static final class Comment {
        int id;
        long resId, userId, replyUserId, time; // replyUserId 0 = not a reply
        String content = "";
    }

    static final class Catalog {
        long id;
        String code, parentCode, name;
        int level;
    }

    static final class Media {
        long id;
        String fid;
        byte[] data;
    }

    final String base;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> accounts = new HashMap<>();
    final Map<String, Long> keys = new HashMap<>();
    final Map<Long, Resource> resources = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Catalog> catalogs = new ArrayList<>();
    final Map<Integer, String> sorts = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final JsonObject version = new JsonObject();
    private final SecureRandom rnd = new SecureRandom();
    long nextUser = 10001, nextRes = 1, nextMedia = 1, nextCat = 1;
    int nextComment = 1;
    private long lastTime;

    FxStore(String base) {
        this.base = base;
        // The orders resource.php implements (sortorder = id).
        sorts.put(0, "最新发布");
        sorts.put(1, "距离最近");
        sorts.put(2, "价格最低");
        sorts.put(3, "价格最高");
        // The category tree goodsCatalog.php serves: parents (code, name) and their children (code = parent code + n).
        String[][] tree = {
                {"jd", "家用电器", "冰箱", "洗衣机", "空调"},
                {"sm", "数码产品", "手机", "电脑", "相机"},
                {"jj", "家具家居", "沙发", "床", "桌椅"},
                {"cx", "出行工具", "自行车", "电动车", "汽车"},
                {"fw", "房屋租赁", "整租", "合租", "短租"},
        };
        for (String[] p : tree) {
            addCatalog(p[0], "0", p[1]);
            for (int i = 2; i < p.length; i++) addCatalog(p[0] + (i - 1), p[0], p[i]);
        }
        setVersion(0, "", "", "", 0);
    }

    void setVersion(int latest, String newVersion, String message, String address, int updateType) {
        version.addProperty("latestVersion", latest);
        version.addProperty("newVersion", newVersion);
        version.addProperty("message", message);
        version.addProperty("address", address);
        version.addProperty("updateType", updateType);
    }

    /** The current time in ms, strictly increasing so that "newest first" is well defined. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // ---- users and sessions

    User addUser(long id, String account, String pwHash, String nick, String cityCode) {
        User u = new User();
        u.id = id;
        u.account = account;
        u.nick = nick == null ? "" : nick;
        u.cityCode = cityCode == null ? "" : cityCode;
        if (account != null && !account.isEmpty()) {
            accounts.put(account, id);
            u.salt = hex(16);
            u.pwHash = sha256(u.salt + ":" + (pwHash == null ? "" : pwHash.toLowerCase(Locale.ROOT)));
        }
        users.put(id, u);
        if (id >= nextUser) nextUser = id + 1;
        return u;
    }

    boolean checkPassword(User u, String pwHash) {
        return u.pwHash.equals(sha256(u.salt + ":" + pwHash.toLowerCase(Locale.ROOT)));
    }

    String newKey(long userId) {
        String k = hex(16);
        keys.put(k, userId);
        return k;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new FxHttp.Fail(3011, "no such user: " + id);
        return u;
    }

    Resource resource(long id) {
        Resource r = resources.get(id);
        if (r == null) throw new FxHttp.Fail(3001, "no such resource: " + id);
        return r;
    }

    // ---- media

    Media addMedia(String ext, byte[] data) {
        Media m = new Media();
        m.id = nextMedia++;
        m.fid = Long.toString(m.id, 36) + hex(3) + "." + ext; // no '_' and no ';' inside a fid
        m.data = data;
        media.put(m.fid, m);
        return m;
    }

    String url(String fid) {
        return base + "/media/f_" + fid;
    }

    // ---- catalog

    Catalog addCatalog(String code, String parentCode, String name) {
        Catalog c = new Catalog();
        c.id = nextCat++;
        c.code = code;
        c.parentCode = parentCode == null || parentCode.isEmpty() ? "0" : parentCode;
        c.name = name;
        Catalog parent = catalog(c.parentCode);
        c.level = parent == null ? 1 : parent.level + 1;
        catalogs.add(c);
        return c;
    }

    Catalog catalog(String code) {
        for (Catalog c : catalogs) if (c.code.equals(code)) return c;
        return null;
    }

    /** True if code is root or lies below root in the catalog tree. */
    boolean inCategory(String code, String root, boolean withChildren) {
        if (code.equals(root)) return true;
        for (int depth = 0; withChildren && depth < 16; depth++) {
            Catalog c = catalog(code);
            if (c == null) return false;
            code = c.parentCode;
            if (code.equals(root)) return true;
        }
        return false;
    }

    boolean hasChild(Catalog c) {
        for (Catalog o : catalogs) if (o.parentCode.equals(c.code)) return true;
        return false;
    }

    // ---- JSON views

    JsonObject userJson(User u, double fromLat, double fromLng) {
        JsonObject o = new JsonObject();
        o.addProperty("userID", u.id);
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        o.addProperty("signature", u.signature);
        o.addProperty("u_lat", u.lat);
        o.addProperty("u_lng", u.lng);
        o.addProperty("distance", distance(fromLat, fromLng, u.lat, u.lng));
        return o;
    }

    JsonObject resourceJson(Resource r, double fromLat, double fromLng) {
        JsonObject o = new JsonObject();
        User owner = users.get(r.owner);
        o.addProperty("resourceID", r.id);
        if (owner != null) {
            JsonObject u = userJson(owner, 0, 0);
            u.addProperty("distance", distance(fromLat, fromLng, r.lat, r.lng)); // how far the offer is
            o.add("userInfo", u);
        }
        o.addProperty("title", r.title);
        o.addProperty("description", r.description);
        JsonArray photos = new JsonArray();
        for (String fid : r.photos) {
            JsonObject p = new JsonObject();
            Media m = media.get(fid);
            p.addProperty("id", m == null ? 0 : m.id);
            p.addProperty("url", url(fid));
            p.addProperty("index", photos.size());
            photos.add(p);
        }
        o.add("photos", photos);
        JsonObject contact = new JsonObject();
        contact.addProperty("type", 0);
        contact.addProperty("title", owner == null ? "" : owner.nick);
        contact.addProperty("contact", r.contact);
        contact.addProperty("contact2", r.contact2);
        o.add("contactInfo", contact);
        JsonObject cost = new JsonObject();
        cost.addProperty("type", r.feeType);
        cost.addProperty("cost", r.cost);
        cost.addProperty("yajin", r.yajin);
        o.add("costInfo", cost);
        Catalog c = catalog(r.catCode);
        JsonObject cat = new JsonObject();
        cat.addProperty("gid", c == null ? 0 : c.id);
        cat.addProperty("code", r.catCode);
        cat.addProperty("gtitle", c == null ? "" : c.name);
        cat.addProperty("gavatar", "");
        o.add("catelogInfo", cat);
        o.addProperty("latitude", r.lat);
        o.addProperty("longitude", r.lng);
        o.addProperty("res_updatedate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(r.updated)));
        o.addProperty("citycode", r.cityCode);
        o.addProperty("status", r.status);
        return o;
    }

    JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("resID", c.resId);
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(c.time)));
        o.addProperty("content", c.content);
        User u = users.get(c.userId);
        if (u != null) o.add("commenter", userJson(u, 0, 0));
        User ru = c.replyUserId == 0 ? null : users.get(c.replyUserId);
        if (ru != null) o.add("replyUser", userJson(ru, 0, 0));
        return o;
    }

    JsonObject catalogJson(Catalog c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("code", c.code);
        o.addProperty("parentCode", c.parentCode);
        o.addProperty("level", c.level);
        o.addProperty("hasChild", hasChild(c) ? 1 : 0);
        return o;
    }

    // ---- helpers

    /** Metres between two points; 0 when either point is unknown (0,0). */
    static long distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return 0;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
