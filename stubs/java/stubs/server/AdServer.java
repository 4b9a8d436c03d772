package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

/**
 * Backend stand-in (not the real server): the ad server of the app's ad SDK. /ad/init answers the
 * registered app's vendor ids and log settings; /ad/request, /ad/preload and /ad/reqagain serve the ads
 * it holds for the asked ad space; /ad/log keeps every report. It also serves the ad images it holds
 * (/ad/img/NAME) and counts tracking hits (/ad/track/AD/EVENT, for the ads it served). Answers are the
 * SDK's own JSON ({"errcode":10000,...}), not the app's envelope. Installed by {@link BackendServer#start}.
 */
public final class AdServer {
    public static final int OK = 10000, UNKNOWN_APP = 30001, BAD_REQUEST = 30002, UNKNOWN_SPACE = 30003;

    /** One ad space: the ads a request gets, those a re-request gets, and the againflag of the first answer. */
    public static final class Space {
        public final List<JsonObject> ads = new CopyOnWriteArrayList<>();
        public final List<JsonObject> againAds = new CopyOnWriteArrayList<>();
        public volatile int againFlag;
    }

    private final BackendServer s;
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    private final Map<String, Space> spaces = new LinkedHashMap<>();
    private final Set<String> images = new LinkedHashSet<>();
    private final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    private final List<JsonObject> adRequests = new CopyOnWriteArrayList<>();
    private final List<String> tracks = new CopyOnWriteArrayList<>();
    private int nextAdId = 1;
    /** While false, /ad/init answers HTTP 503 (the server is down for the SDK's init). */
    public volatile boolean initUp = true;

    private AdServer(BackendServer s) {
        this.s = s;
    }

    static void install(BackendServer s) {
        AdServer a = new AdServer(s);
        s.ads = a;
        a.app("YOUR_ADZZZ_APP_ID", 0);
        a.image("splash.png");
        s.route("POST", "/ad/init", a::init);
        for (String p : new String[]{"/ad/request", "/ad/preload", "/ad/reqagain"}) s.route("POST", p, a::request);
        s.route("POST", "/ad/log", r -> {
            if (r.json == null || !r.json.has("logtype")) return json(obj("errcode", BAD_REQUEST));
            a.logs.add(r.json.deepCopy());
            return json(obj("errcode", OK));
        });
        s.route("GET", "/ad/img/*", r -> {
            String name = r.path.substring("/ad/img/".length());
            synchronized (a) {
                if (!a.images.contains(name)) return new BackendServer.Raw(404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            }
            return new BackendServer.Raw(200, "image/png", BackendServer.png(64, 36, 0xE91E63));
        });
        s.route("GET", "/ad/track/*", r -> {
            String[] part = r.path.substring("/ad/track/".length()).split("/");
            synchronized (a) {
                if (part.length != 2 || a.ad(part[0]) == null) return new BackendServer.Raw(404, "text/plain", new byte[0]);
            }
            a.tracks.add(r.path + (r.query.isEmpty() ? "" : "?" + query(r)));
            return new BackendServer.Raw(200, "text/plain", new byte[0]);
        });
    }

    // ---- state for tests ----

    /** Registers an app id with its init settings: enablelog, no vendors, every log type sent. Answers its settings object. */
    public synchronized JsonObject app(String appId, int enableLog) {
        JsonObject a = obj("enablelog", enableLog, "nosendlogtype", arr(), "plat_args", arr());
        apps.put(appId, a);
        return a;
    }

    /** Adds a vendor SDK id (plat_type 1 GDT, 2 Baidu, 4 Pangle) to an app's init answer. */
    public synchronized void vendor(String appId, int platType, String thirdAppId) {
        apps.get(appId).getAsJsonArray("plat_args").add(obj("plat_type", platType, "access_type", 2, "third_appid", thirdAppId));
    }

    /** Log types the app's SDK is told not to send. */
    public synchronized void noSend(String appId, Integer... types) {
        apps.get(appId).add("nosendlogtype", arr((Object[]) types));
    }

    /** The ad space with this id, created empty when new. */
    public synchronized Space space(String spaceId) {
        return spaces.computeIfAbsent(spaceId, k -> new Space());
    }

    /** Holds an image served at imageUrl(name). */
    public synchronized void image(String name) {
        images.add(name);
    }

    public String imageUrl(String name) {
        return s.baseUrl() + "ad/img/" + name;
    }

    /**
     * A new API ad (access_type 1, image material) on imgUrl; its followext lists carry this server's tracking URLs
     * for show, click and the deeplink/download/install events, with the click macros in the click URL.
     */
    public synchronized JsonObject apiAd(String imgUrl, int actType) {
        String id = "ad" + nextAdId++;
        String t = s.baseUrl() + "ad/track/" + id + "/";
        JsonObject follow = new JsonObject();
        for (String e : new String[]{"show", "close", "deeplink", "deeplinksuc", "deeplinkfail", "dlstart", "dlfin", "install"}) {
            follow.add(e, arr(t + e));
        }
        follow.add("click", arr(t + "click?dx=_ZZ_CLK_PNT_DOWN_X_&dy=_ZZ_CLK_PNT_DOWN_Y_&ts=_ZZ_UTC_TS_&w=_ZZ_WIDTH_&h=_ZZ_HEIGHT_"));
        return obj("id", id, "plat_spaceid", id, "access_type", 1, "plat_type", 0, "maxtime", 3000, "material_type", 2,
                "material_info", obj("imgs", arr(imgUrl), "title", "广告", "native_type", 0, "pic_ratio", 1.78),
                "interact_info", obj("acttype", actType, "landpage", s.pageUrl("activity"), "openmode", 0, "deeplink", "",
                        "download", s.baseUrl() + "download/game.apk", "dlconfirm", 0, "jumpbutton", 0, "shakesensitive", 10,
                        "pkgname", "com.example.game", "appsize", 2048, "appname", "game", "appver", "1.0", "followext", follow));
    }

    /** A vendor ad (access_type 2): the vendor SDK of platType loads it under platSpaceId. */
    public static JsonObject vendorAd(int platType, String platSpaceId) {
        return obj("plat_spaceid", platSpaceId, "access_type", 2, "plat_type", platType, "material_type", 2);
    }

    /** Reports received on /ad/log, oldest first. */
    public List<JsonObject> logs() {
        return new ArrayList<>(logs);
    }

    /** Reports of one logtype. */
    public List<JsonObject> logs(int logType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : logs) if (o.get("logtype").getAsInt() == logType) out.add(o);
        return out;
    }

    /** Ad requests received, each with "_path" (/ad/request, /ad/preload or /ad/reqagain) added. */
    public List<JsonObject> adRequests() {
        return new ArrayList<>(adRequests);
    }

    /** Tracking hits: path and query as received. */
    public List<String> tracks() {
        return new ArrayList<>(tracks);
    }

    public synchronized void clear() {
        logs.clear();
        adRequests.clear();
        tracks.clear();
        spaces.clear();
    }

    // ---- handlers ----

    private Object init(BackendServer.Request r) {
        if (!initUp) return new BackendServer.Raw(503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
        if (r.json == null || !r.json.has("appid")) return json(obj("errcode", BAD_REQUEST));
        synchronized (this) {
            JsonObject a = apps.get(r.json.get("appid").getAsString());
            if (a == null) return json(obj("errcode", UNKNOWN_APP));
            return json(obj("errcode", OK, "config", obj("enablelog", a.get("enablelog"), "nosendlogtype", a.get("nosendlogtype")),
                    "plat_args", a.get("plat_args")));
        }
    }

    private Object request(BackendServer.Request r) {
        if (r.json == null || !r.json.has("adreq")) return json(obj("errcode", BAD_REQUEST));
        JsonObject logged = r.json.deepCopy();
        logged.addProperty("_path", r.path);
        adRequests.add(logged);
        JsonObject req = r.json.getAsJsonObject("adreq");
        JsonElement id = req.get("spaceid");
        Space space;
        synchronized (this) {
            space = id == null ? null : spaces.get(id.getAsString());
        }
        if (space == null) return json(obj("errcode", UNKNOWN_SPACE));
        boolean again = r.path.endsWith("/reqagain");
        int max = req.has("maxadscount") ? req.get("maxadscount").getAsInt() : Integer.MAX_VALUE;
        JsonArray list = new JsonArray();
        for (JsonObject ad : again ? space.againAds : space.ads) {
            if (list.size() >= max) break;
            if (req.has("plat_type") && ad.get("plat_type").getAsInt() != req.get("plat_type").getAsInt()) continue;
            list.add(ad);
        }
        return json(obj("errcode", OK, "againflag", again ? 0 : space.againFlag, "adslist", list));
    }

    private JsonObject ad(String id) {
        for (Space sp : spaces.values()) {
            for (List<JsonObject> l : List.of(sp.ads, sp.againAds)) {
                for (JsonObject ad : l) if (ad.has("id") && ad.get("id").getAsString().equals(id)) return ad;
            }
        }
        return null;
    }

    private static String query(BackendServer.Request r) {
        StringBuilder b = new StringBuilder();
        r.query.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return b.toString();
    }

    private static BackendServer.Raw json(JsonObject o) {
        return new BackendServer.Raw(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
