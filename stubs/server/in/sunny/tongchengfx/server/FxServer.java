// The project's replacement for the tongchengfx backend (used by tests and the start):
// an in-process HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver), state in memory, plus a small seeding API.
package in.sunny.tongchengfx.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class FxServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern MEDIA = Pattern.compile("/media/f_([^_/]+)(_\\d+x\\d+\\.jpeg)?");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final FxStore store;
    private final FxChat chat;
    private final FxApi api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private FxServer(HttpServer http) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new FxStore(base);
        this.chat = new FxChat(store);
        this.api = new FxApi(store, chat);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fx-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port. */
    public static FxServer start() {
        try {
            FxServer s = new FxServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m = MEDIA.matcher(path);
            if (m.matches()) {
                FxStore.Media f;
                synchronized (store) {
                    f = store.media.get(m.group(1));
                }
                if (f == null) FxHttp.send(ex, 404, "text/plain", ("no such file " + path).getBytes(UTF_8));
                else FxHttp.send(ex, 200, f.fid.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg", f.data);
                return;
            }
            String ep = path.replaceFirst("^/+", "");
            FxHttp.Req r = FxHttp.parse(ex);
            JsonObject out;
            synchronized (store) {
                out = ep.equals("chat_messager.php") ? chat.handle(r) : api.call(ep, r);
            }
            if (out == null) {
                FxHttp.send(ex, 404, JSON, gson.toJson(FxApi.error(ep, 104, "no such endpoint: " + ep)).getBytes(UTF_8));
            } else {
                FxHttp.send(ex, 200, JSON, gson.toJson(out).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            String ep = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            FxHttp.send(ex, 500, JSON, gson.toJson(FxApi.error(ep, 104, "server error: " + e)).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- seeding API for tests and the start

    /** Adds a user who logs in with account and the password hash the app sends; returns the new id. */
    public long addUser(String account, String passwordHash, String nick, String cityCode) {
        synchronized (store) {
            return store.addUser(store.nextUser, account, passwordHash, nick, cityCode).id;
        }
    }

    /** Adds (or replaces) a user with a fixed id, e.g. -1 for customer service; account may be null. */
    public long addUser(long id, String account, String passwordHash, String nick, String cityCode) {
        synchronized (store) {
            return store.addUser(id, account, passwordHash, nick, cityCode).id;
        }
    }

    /** Sets a user's signature, avatar URL (e.g. from addFile) and location. */
    public void setUserProfile(long userId, String signature, String avatarUrl, double lat, double lng) {
        synchronized (store) {
            FxStore.User u = store.user(userId);
            u.signature = signature == null ? "" : signature;
            u.avatar = avatarUrl == null ? "" : avatarUrl;
            u.lat = lat;
            u.lng = lng;
        }
    }

    /** Issues a session key (_key) for a user, as a login would. */
    public String issueKey(long userId) {
        synchronized (store) {
            store.user(userId);
            return store.newKey(userId);
        }
    }

    /** Stores a file ("jpg" or "mp3") and returns its absolute URL. */
    public String addFile(String ext, byte[] data) {
        synchronized (store) {
            return store.url(store.addMedia(ext, data).fid);
        }
    }

    /** Adds an open resource for a user; cost -1 = not given. Returns its resourceID. */
    public long addResource(long userId, String title, String description, String categoryCode, String cityCode,
                            double lat, double lng, int cost) {
        synchronized (store) {
            store.user(userId);
            FxStore.Resource x = new FxStore.Resource();
            x.id = store.nextRes++;
            x.owner = userId;
            x.title = title;
            x.description = description == null ? "" : description;
            x.catCode = categoryCode == null ? "" : categoryCode;
            x.cityCode = cityCode == null ? "" : cityCode;
            x.lat = lat;
            x.lng = lng;
            x.cost = cost;
            x.updated = store.now();
            store.resources.put(x.id, x);
            return x.id;
        }
    }

    /** Appends a JPEG photo to a resource; returns its URL. */
    public String addPhoto(long resourceId, byte[] jpeg) {
        synchronized (store) {
            FxStore.Media m = store.addMedia("jpg", jpeg);
            store.resource(resourceId).photos.add(m.fid);
            return store.url(m.fid);
        }
    }

    /** Adds a catalog item under parentCode ("0" = top level); returns its id. */
    public long addCatalog(String code, String parentCode, String name) {
        synchronized (store) {
            return store.addCatalog(code, parentCode, name).id;
        }
    }

    /** Sets what version.json answers under "android". */
    public void setVersion(int latestVersion, String newVersion, String message, String address, int updateType) {
        synchronized (store) {
            store.setVersion(latestVersion, newVersion, message, address, updateType);
        }
    }

    /** Queues a chat message (a 21004 with this content JSON) from one user to another; returns its msgid. */
    public long queueChat(long fromId, long toId, String contentJson) {
        synchronized (store) {
            return chat.deliver(fromId, toId, 1, System.currentTimeMillis(), JsonParser.parseString(contentJson).getAsJsonObject());
        }
    }

    /** Every 21004 relayed so far (posted, queued or generated), as JSON text, oldest first. */
    public List<String> chatLog() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            chat.log.forEach(p -> out.add(gson.toJson(p)));
            return out;
        }
    }
}
