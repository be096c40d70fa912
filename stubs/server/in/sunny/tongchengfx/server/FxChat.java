// The project's replacement for the tongchengfx backend (used by tests and the start):
// the chat relay behind chat_messager.php (21003 send -> 22003 ack + queued 21004, 22001 heartbeat,
// 22004 read ack -> queued 21010 for the peer).
package in.sunny.tongchengfx.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.sunny.tongchengfx.server.FxHttp.Req;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FxChat {
    private final FxStore st;
    private final Map<Long, ArrayDeque<JsonObject>> queues = new HashMap<>();
    private final Map<String, Long> posted = new HashMap<>(); // "sid:client msgid" -> server msgid
    private final Map<Long, long[]> routes = new HashMap<>(); // server msgid -> {sid, rid}
    final List<JsonObject> log = new ArrayList<>();           // every 21004 relayed
    private long nextMsg = 1;

    FxChat(FxStore st) {
        this.st = st;
    }

    JsonObject handle(Req r) {
        int pid = r.i("ProtocolId", 0);
        switch (pid) {
            case 21003: return send(r);
            case 22001: return heartbeat(r);
            case 22004: return readAck(r);
            default:
                JsonObject o = packet(23001);
                o.addProperty("message", "unknown ProtocolId " + pid);
                return o;
        }
    }

    private static JsonObject packet(int protocolId) {
        JsonObject o = new JsonObject();
        o.addProperty("ProtocolId", protocolId);
        return o;
    }

    /** 21003: ack 22003 (or 23003, also for a receiver with no account), queue a 21004 for the receiver once per client msgid. */
    private JsonObject send(Req r) {
        long sid = r.l("sid", 0), rid = r.l("rid", 0), clientId = r.l("msgid", 0);
        String k = sid + ":" + clientId;
        Long id = posted.get(k);
        JsonObject o;
        if (id != null) {
            o = packet(22003);
        } else {
            JsonObject content = null;
            try {
                JsonElement e = JsonParser.parseString(r.s("content"));
                if (e.isJsonObject()) content = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: refused below
            }
            if (sid == 0 || rid == 0 || clientId == 0 || content == null) {
                o = packet(23003);
                id = nextMsg++;
                o.addProperty("message", "sid, rid, msgid and a JSON content are required");
            } else if (!st.users.containsKey(rid)) {
                o = packet(23003);
                id = nextMsg++;
                o.addProperty("message", "no such receiver " + rid);
            } else {
                o = packet(22003);
                id = deliver(sid, rid, r.i("rtype", 1), r.l("createtime", System.currentTimeMillis()), content);
                posted.put(k, id);
            }
        }
        o.addProperty("clientmsgid", clientId);
        o.addProperty("msgid", id);
        o.addProperty("sid", sid);
        o.addProperty("rid", rid);
        return o;
    }

    /** Queues a 21004 for rid, with the distance in metres between the two users' positions; returns its new server msgid. */
    long deliver(long sid, long rid, int rtype, long createTime, JsonObject content) {
        long id = nextMsg++;
        JsonObject p = packet(21004);
        p.addProperty("msgid", id);
        p.addProperty("sid", sid);
        p.addProperty("rid", rid);
        p.addProperty("rtype", rtype);
        p.addProperty("createtime", createTime);
        p.add("content", content.deepCopy());
        FxStore.User from = st.users.get(sid), to = st.users.get(rid);
        if (from != null && to != null) {
            p.getAsJsonObject("content").addProperty("distance", FxStore.distance(from.lat, from.lng, to.lat, to.lng));
        }
        queue(rid).add(p);
        routes.put(id, new long[]{sid, rid});
        log.add(p.deepCopy());
        return id;
    }

    private ArrayDeque<JsonObject> queue(long uid) {
        return queues.computeIfAbsent(uid, u -> new ArrayDeque<>());
    }

    /** The poster: sid, else userId, else the owner of _key; 0 if none. */
    private long poster(Req r) {
        if (r.has("sid")) return r.l("sid", 0);
        if (r.has("userId")) return r.l("userId", 0);
        Long u = st.keys.get(r.s("_key"));
        return u == null ? 0 : u;
    }

    /** 22001: the oldest packet waiting for the poster, or 22002. */
    private JsonObject heartbeat(Req r) {
        ArrayDeque<JsonObject> q = queues.get(poster(r));
        return q == null || q.isEmpty() ? packet(22002) : q.poll();
    }

    /** 22004 {msgid, rid}: queue 21010 {sid = reader, msgid} for the peer; answered with 22002. */
    private JsonObject readAck(Req r) {
        long msgid = r.l("msgid", 0), peer = r.l("rid", 0), reader;
        long[] route = routes.get(msgid);
        if (route != null) {
            peer = route[0];
            reader = route[1];
        } else {
            reader = poster(r);
        }
        if (peer != 0 && reader != 0) {
            JsonObject waiting = null;
            for (JsonObject p : queue(peer)) {
                if (p.get("ProtocolId").getAsInt() == 21010 && p.get("sid").getAsLong() == reader) waiting = p;
            }
            if (waiting == null) {
                waiting = packet(21010);
                waiting.addProperty("sid", reader);
                waiting.addProperty("rid", peer);
                waiting.addProperty("msgid", msgid);
                queue(peer).add(waiting);
            } else if (msgid == 0 || (waiting.get("msgid").getAsLong() != 0 && msgid > waiting.get("msgid").getAsLong())) {
                waiting.addProperty("msgid", msgid);
            }
        }
        return packet(22002);
    }
}
