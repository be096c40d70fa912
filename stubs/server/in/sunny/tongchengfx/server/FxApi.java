// The project's replacement for the tongchengfx backend (used by tests and the start):
// accounts, resources and their lists, comments, categories, uploads and version info (every endpoint
// the app calls except chat_messager.php), computed from FxStore.
package in.sunny.tongchengfx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.sunny.tongchengfx.server.FxHttp.Fail;
import in.sunny.tongchengfx.server.FxHttp.Req;
import in.sunny.tongchengfx.server.FxStore.Catalog;
import in.sunny.tongchengfx.server.FxStore.Comment;
import in.sunny.tongchengfx.server.FxStore.Resource;
import in.sunny.tongchengfx.server.FxStore.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class FxApi {
    /** Endpoints whose reply always carries "list". */
    static final Set<String> LISTS = Set.of("goodsCatalog.php", "goodsSort.php", "resource.php", "resource_tongcheng.php",
            "resourceDetail.php", "resourceComment.php", "userBasicInfos.php", "userResource.php");

    private final FxStore st;
    private final FxChat chat;

    FxApi(FxStore st, FxChat chat) {
        this.st = st;
        this.chat = chat;
    }

    /** The reply for an endpoint, or null when there is no such endpoint. */
    JsonObject call(String ep, Req r) {
        try {
            switch (ep) {
                case "login.php": return login(r);
                case "register.php": return register(r);
                case "cid_binder.php": return cidBinder(r);
                case "goodsCatalog.php": return catalog(r);
                case "goodsSort.php": return sorts(r);
                case "resource.php": return search(r);
                case "resource_tongcheng.php": return tongcheng(r);
                case "resourceDetail.php": return detail(r);
                case "resourceComment.php": return comments(r);
                case "changeResourceStatus.php": return changeStatus(r);
                case "updateResource.php": return updateResource(r);
                case "photoList.php": return photoList(r);
                case "resoucePicutre.php": st.resource(r.l("resId", 0)); return upload(r, "jpg");
                case "avatar.php":
                case "chat_image.php": return upload(r, "jpg");
                case "chat_voice.php": return upload(r, "mp3");
                case "updateAvatar.php": return updateAvatar(r);
                case "updateUserName.php": return updateUserName(r);
                case "userBasicInfos.php": return userBasicInfos(r);
                case "userDetail.php": return userDetail(r);
                case "userResource.php": return userResource(r);
                case "version.json": return version(r);
                default: return null;
            }
        } catch (Fail f) {
            return error(ep, f.code, f.getMessage());
        }
    }

    static JsonObject error(String ep, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        if (LISTS.contains(ep)) o.add("list", new JsonArray());
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    /**
     * The user the sent _key belongs to. An empty key is allowed (0) unless required;
     * an unknown key, or a key of another user than userId, is refused.
     */
    private long auth(Req r, boolean required) {
        String k = r.s("_key");
        if (k.isEmpty()) {
            if (required) throw new Fail(2001, "not logged in: _key is missing");
            return 0;
        }
        Long uid = st.keys.get(k);
        if (uid == null) throw new Fail(2001, "invalid session key");
        if (r.has("userId") && r.l("userId", 0) != uid) throw new Fail(2002, "the key does not belong to user " + r.s("userId"));
        return uid;
    }

    // ---- accounts

    private JsonObject session(User u) {
        JsonObject o = ok();
        o.addProperty("_key", st.newKey(u.id));
        JsonObject j = new JsonObject();
        j.addProperty("userID", u.id);
        j.addProperty("nick", u.nick);
        j.addProperty("avatar", u.avatar);
        j.addProperty("signature", u.signature);
        j.addProperty("num", st.resources.values().stream().filter(x -> x.owner == u.id).count());
        j.addProperty("lat", Math.round(u.lat * 1e6));
        j.addProperty("lng", Math.round(u.lng * 1e6));
        o.add("user", j);
        return o;
    }

    private JsonObject login(Req r) {
        Long id = st.accounts.get(r.s("account"));
        User u = id == null ? null : st.users.get(id);
        if (u == null || !st.checkPassword(u, r.s("password"))) throw new Fail(1001, "wrong account or password");
        return session(u);
    }

    private JsonObject register(Req r) {
        String account = r.s("account"), pw = r.s("password");
        if (account.isEmpty() || pw.isEmpty()) throw new Fail(1003, "account and password are required");
        if (st.accounts.containsKey(account)) throw new Fail(1002, "account already registered: " + account);
        User u = st.addUser(st.nextUser, account, pw, r.has("nick") ? r.s("nick") : account, "");
        u.lat = r.d("lat", 0);
        u.lng = r.d("lng", 0);
        return session(u);
    }

    private JsonObject cidBinder(Req r) {
        st.user(r.l("userid", 0)).cid = r.s("cid");
        return ok();
    }

    private JsonObject updateAvatar(Req r) {
        User u = st.user(auth(r, true));
        u.avatar = r.s("avatar");
        JsonObject o = ok();
        o.addProperty("avatar", u.avatar);
        return o;
    }

    private JsonObject updateUserName(Req r) {
        User u = st.user(auth(r, true));
        if (r.i("mode", 0) == 1) {
            u.signature = r.s("signature");
        } else {
            if (!r.has("nick")) throw new Fail(104, "the nick is empty");
            u.nick = r.s("nick");
        }
        JsonObject o = ok();
        o.add("user", st.userJson(u, 0, 0));
        return o;
    }

    // ---- users

    private JsonObject userBasicInfos(Req r) {
        auth(r, false);
        JsonArray list = new JsonArray();
        for (String item : r.s("params").split(";")) {
            try {
                User u = st.users.get(Long.parseLong(item.split(",")[0].trim()));
                if (u != null) list.add(st.userJson(u, 0, 0));
            } catch (NumberFormatException ignored) {
                // an empty or damaged entry names nobody
            }
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private JsonObject userDetail(Req r) {
        User me = st.users.get(auth(r, false));
        User u = st.user(r.l("user_id", 0));
        JsonObject o = ok();
        o.add("user", me == null ? st.userJson(u, 0, 0) : st.userJson(u, me.lat, me.lng));
        return o;
    }

    private JsonObject version(Req r) {
        auth(r, false);
        JsonObject o = ok();
        o.add("android", st.version.deepCopy());
        return o;
    }

    // ---- catalog

    private JsonObject catalog(Req r) {
        String parent = r.has("parentcode") ? r.s("parentcode") : "0";
        JsonArray list = new JsonArray();
        for (Catalog c : st.catalogs) if (c.parentCode.equals(parent)) list.add(st.catalogJson(c));
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private JsonObject sorts(Req r) {
        auth(r, false);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> e : st.sorts.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("id", e.getKey());
            s.addProperty("name", e.getValue());
            list.add(s);
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    // ---- resource lists

    private static final Comparator<Resource> NEWEST =
            Comparator.comparingLong((Resource x) -> x.updated).thenComparingLong(x -> x.id).reversed();

    private List<Resource> select(Predicate<Resource> p, Comparator<Resource> order) {
        List<Resource> out = new ArrayList<>();
        for (Resource x : st.resources.values()) if (p.test(x)) out.add(x);
        out.sort(order);
        return out;
    }

    private static Comparator<Resource> byDistance(double lat, double lng) {
        return Comparator.comparingLong((Resource x) -> FxStore.distance(lat, lng, x.lat, x.lng)).thenComparing(NEWEST);
    }

    /** Adds the page [offset, offset+length) of rs as "list"; returns the number of items. */
    private int page(JsonObject o, List<Resource> rs, Req r, double lat, double lng) {
        int off = Math.max(0, r.i("offset", 0)), len = r.i("length", 30);
        if (len <= 0) len = 30;
        JsonArray list = new JsonArray();
        for (int i = off; i < rs.size() && i < off + len; i++) list.add(st.resourceJson(rs.get(i), lat, lng));
        o.add("list", list);
        return list.size();
    }

    private Predicate<Resource> category(String code, boolean children) {
        if (code.isEmpty() || code.equals("0")) return x -> true;
        return x -> st.inCategory(x.catCode, code, children);
    }

    /** A request of a logged-in user that carries a position other than 0,0 moves that user there. */
    private void locate(long uid, double lat, double lng) {
        if (uid != 0 && (lat != 0 || lng != 0)) {
            User u = st.user(uid);
            u.lat = lat;
            u.lng = lng;
        }
    }

    private JsonObject search(Req r) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        locate(auth(r, false), lat, lng);
        String city = r.s("citycode");
        List<String> words = new ArrayList<>();
        for (String w : r.s("keyword").toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) words.add(w);
        Predicate<Resource> p = category(r.s("catelogcode"), r.i("haschildcatelog", 0) == 1);
        p = p.and(x -> x.status == 1 && (city.isEmpty() || city.equals(x.cityCode)));
        p = p.and(x -> {
            String text = (x.title + "\n" + x.description).toLowerCase(Locale.ROOT);
            return words.stream().allMatch(text::contains);
        });
        Comparator<Resource> order;
        switch (r.i("sortorder", 0)) {
            case 1: order = lat == 0 && lng == 0 ? NEWEST : byDistance(lat, lng); break;
            case 2: order = Comparator.comparingLong((Resource x) -> x.cost < 0 ? Long.MAX_VALUE : x.cost).thenComparing(NEWEST); break;
            case 3: order = Comparator.comparingInt((Resource x) -> -x.cost).thenComparing(NEWEST); break;
            default: order = NEWEST;
        }
        JsonObject o = ok();
        page(o, select(p, order), r, lat, lng);
        return o;
    }

    private JsonObject tongcheng(Req r) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        locate(auth(r, false), lat, lng);
        String city = r.s("citycode");
        boolean nearby = r.i("mode", 0) == 1;
        Predicate<Resource> p = category(nearby ? r.s("catelogcode") : "", true).and(x -> x.status == 1);
        if (!nearby) p = p.and(x -> city.isEmpty() || city.equals(x.cityCode));
        JsonObject o = ok();
        int n = page(o, select(p, nearby && (lat != 0 || lng != 0) ? byDistance(lat, lng) : NEWEST), r, lat, lng);
        o.addProperty("offset", Math.max(0, r.i("offset", 0)) + n);
        return o;
    }

    private JsonObject userResource(Req r) {
        long uid = r.l("userID", 0);
        st.user(uid);
        JsonObject o = ok();
        page(o, select(x -> x.owner == uid, NEWEST), r, 0, 0);
        return o;
    }

    private JsonObject detail(Req r) {
        auth(r, false);
        Resource x = st.resource(r.l("resid", 0));
        JsonObject o = ok();
        JsonArray list = new JsonArray();
        list.add(st.resourceJson(x, 0, 0));
        o.add("list", list);
        return o;
    }

    // ---- publishing

    private JsonObject updateResource(Req r) {
        long uid = auth(r, true);
        User owner = st.user(uid);
        Resource x;
        if (r.i("mode", 0) == 1) {
            x = st.resource(r.l("resId", 0));
            if (x.owner != uid) throw new Fail(2002, "resource " + x.id + " belongs to another user");
        } else {
            x = new Resource();
            x.id = st.nextRes++;
            x.owner = uid;
        }
        if (!r.has("title")) throw new Fail(104, "the title is empty");
        x.title = r.s("title");
        x.catCode = r.s("catelogID");
        x.feeType = r.i("feeType", 0);
        x.cost = r.i("cost", -1);
        x.yajin = r.i("yajin", -1);
        x.description = r.s("description");
        x.contact = r.s("contact");
        x.contact2 = r.s("contact2");
        x.cityCode = r.has("citycode") ? r.s("citycode") : owner.cityCode;
        x.lat = r.d("lat", 0);
        x.lng = r.d("lng", 0);
        x.updated = st.now();
        st.resources.put(x.id, x);
        JsonObject o = st.resourceJson(x, 0, 0);
        o.addProperty("status", 1); // the envelope; a saved resource is open anyway unless it was closed
        return o;
    }

    private JsonObject photoList(Req r) {
        long uid = auth(r, true);
        Resource x = st.resource(r.l("resId", 0));
        if (x.owner != uid) throw new Fail(2002, "resource " + x.id + " belongs to another user");
        List<String> next = new ArrayList<>();
        for (String tok : r.s("photos").split(";")) {
            tok = tok.trim();
            if (tok.matches("\\d+")) {
                int i = Integer.parseInt(tok);
                if (i < x.photos.size()) next.add(x.photos.get(i));
            } else if (st.media.containsKey(tok)) {
                next.add(tok);
            }
        }
        x.photos.clear();
        x.photos.addAll(next);
        x.updated = st.now();
        JsonObject o = ok();
        o.addProperty("resourceID", x.id);
        o.add("photos", st.resourceJson(x, 0, 0).get("photos"));
        return o;
    }

    private JsonObject upload(Req r, String ext) {
        if (r.file == null || r.file.length == 0) throw new Fail(3012, "no file part in the upload");
        FxStore.Media m = st.addMedia(ext, r.file);
        JsonObject o = ok();
        o.addProperty("fid", m.fid);
        o.addProperty("url", st.url(m.fid));
        return o;
    }

    private JsonObject changeStatus(Req r) {
        Resource x = st.resource(r.l("resourceId", 0));
        x.status = r.i("status", 1) == 0 ? 0 : 1;
        JsonObject o = ok();
        o.addProperty("resourceID", x.id);
        return o;
    }

    // ---- comments

    private JsonObject comments(Req r) {
        Resource x = st.resource(r.l("resId", 0));
        if (r.i("mode", 0) == 1) {
            long uid = auth(r, true);
            User me = st.user(uid);
            if (!r.has("comment")) throw new Fail(104, "the comment is empty");
            Comment c = new Comment();
            c.id = st.nextComment++;
            c.resId = x.id;
            c.userId = uid;
            long replied = r.l("repliedUserId", -1); // -1 (or 0) = not a reply
            c.replyUserId = replied != -1 && replied != 0 && st.users.containsKey(replied) ? replied : 0;
            c.content = r.s("comment");
            c.time = System.currentTimeMillis();
            st.comments.add(c);
            // system notices (sender 1, smtype 1) to the owner and to the user replied to
            Set<Long> to = new LinkedHashSet<>(List.of(x.owner, c.replyUserId));
            to.removeIf(id -> id <= 0 || id == uid);
            for (long id : to) {
                JsonObject n = new JsonObject();
                n.addProperty("senderUserID", uid);
                n.addProperty("text", me.nick + ": " + c.content);
                n.addProperty("resid", x.id);
                n.addProperty("smtype", 1);
                n.addProperty("mtype", 7);
                chat.deliver(1, id, 1, c.time, n);
            }
            JsonObject o = ok();
            st.commentJson(c).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        }
        auth(r, false);
        List<Comment> all = new ArrayList<>();
        for (Comment c : st.comments) if (c.resId == x.id) all.add(0, c); // newest first
        int off = Math.max(0, r.i("offset", 0)), len = r.i("length", 30);
        if (len <= 0) len = 30;
        JsonArray list = new JsonArray();
        for (int i = off; i < all.size() && i < off + len; i++) list.add(st.commentJson(all.get(i)));
        JsonObject o = ok();
        o.addProperty("totalcount", all.size());
        o.add("list", list);
        return o;
    }
}
