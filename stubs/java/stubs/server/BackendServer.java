/*
 * Stand-in for the app's own backend (API host, log host, ad server): not the real server; in-memory state;
 * started by tests and by the README's start command.
 *
 * One HTTP server on 127.0.0.1 plays every host: the init config it serves points the app's apiDomain,
 * logDomain and imageDomain back at itself. Answers use the app's envelope {"code","message","body"} with
 * 10000 for success. State (areas' home data and business config, ad config, newest app version, pages,
 * sessions) is built in code at start and can be changed by tests through the public methods.
 * Only the JDK and Gson are used.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    // ---- codes: 10000 = ApiResponse success; LOGIN_OUT, TOKEN_EXPIRE, PARAMS_ERROR equal the app's HttpError codes ----
    public static final int SUCCESS = 10000;
    public static final int PARAMS_ERROR = 20003;
    public static final int NOT_FOUND = 10004;
    public static final int SERVER_ERROR = 10005;
    public static final int LOGIN_OUT = 20001;
    public static final int TOKEN_EXPIRE = 20002;
    public static final String LOGIN_OUT_MESSAGE = "账号已登出";

    /** Service ids used in the default data (the app's ServerEnum ids must be the same numbers). */
    public static final int SERVICE_LAUNDRY = 1, SERVICE_BLUETOOTH_LAUNDRY = 2, SERVICE_DRINKING_WATER = 3,
            SERVICE_WALL_MOUNTED_DRINKING_WATER = 4, SERVICE_BLOW = 5, SERVICE_BATH = 6;

    /** Log-host kinds; the app posts to logDomain + kind. */
    public static final List<String> LOG_KINDS = List.of("startup", "event", "pv", "error");

    // ---- extension points ----

    /** Answers one request; the result is Gson-serialised into "body" (null = no body), or sent as is if Raw. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** Thrown by a handler to answer with a failed envelope {"code":code,"message":message}. */
    public static final class ApiFail extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiFail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-envelope answer (HTML page, image, file). */
    public record Raw(int status, String contentType, byte[] bytes) {
    }

    /** A login session: the pair the app stores in UserBean and sends back as the accessToken/token headers. */
    public record Session(String customerId, String accessToken, String token) {
    }

    /** One received request, as handlers and tests see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** First value of each header; names are case-insensitive. */
        public final Map<String, String> headers;
        /** The body parsed as a JSON object, or null when empty or not an object. */
        public final JsonObject json;
        public final byte[] body;
        public final long time = System.currentTimeMillis();

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = Collections.unmodifiableMap(query);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
            JsonObject parsed = null;
            if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) parsed = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON; raw bytes stay available
                }
            }
            this.json = parsed;
        }

        public String header(String name) {
            return headers.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The clientSource header (JSON the app adds to each call) as an object, empty when absent or bad. */
        public JsonObject clientSource() {
            String s = header("clientSource");
            try {
                JsonElement e = s == null ? null : JsonParser.parseString(s);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // fall through
            }
            return new JsonObject();
        }

        /** Query parameter as int; missing or not a number is a PARAMS_ERROR failure. */
        public int intQuery(String name) throws ApiFail {
            String v = query(name);
            try {
                return Integer.parseInt(v == null ? "" : v.trim());
            } catch (NumberFormatException e) {
                throw new ApiFail(PARAMS_ERROR, "参数错误: " + name);
            }
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query);
        }
    }

    // ---- server plumbing ----

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> homeByArea = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> businessByArea = new LinkedHashMap<>();
    private final Map<String, String> pageTitles = new LinkedHashMap<>();
    /** Accounts by phone: the UserBean fields the server keeps, plus "password". */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Posts by id, shared by the feeds (CommunityRoutes) and the post detail, comments and publishing (PostRoutes). */
    public final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    /** Circles (communities) by id, shared by CommunityRoutes and PostRoutes (publishing into a circle). */
    final Map<Integer, JsonObject> communities = new LinkedHashMap<>();
    /** The community routes with their messages (set by CommunityRoutes.install). */
    CommunityRoutes community;
    /** Balances: customerId -> money type (the app's MoneyEnum.type) -> amount; PayRoutes recharges, device orders spend. */
    final Map<Long, Map<Integer, java.math.BigDecimal>> balances = new ConcurrentHashMap<>();
    private JsonObject adConfig;
    /** The ad SDK's server (AdServer), set by AdServer.install. */
    AdServer ads;
    private String newestVersion;
    private String upgradeText = "";
    private boolean upgradeCompulsory;
    private List<Integer> upgradeAreas = List.of();

    /** Push client ids associated with a user (POST /hlifeproxy/getui/user/associate/v1.0): cid → the body. */
    public final Map<String, JsonObject> pushAssociations = new ConcurrentHashMap<>();
    /** When set, the log host keeps what it is sent but answers with an error. */
    public volatile boolean refuseLogs;

    /** Area used for the business config when the request names none (query areaId or clientSource.areaId). */
    public volatile int defaultAreaId = 1;
    /** Laundry machines, drink devices and id bars (DeviceRoutes). */
    public final DeviceRoutes devices = new DeviceRoutes();
    /** Text of the init config's pact.popText (the first-start privacy prompt). */
    public volatile String popText = "欢迎使用本应用。请阅读《用户协议》和《隐私政策》，点击同意即表示您已阅读并同意。";

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer s = new BackendServer(http, pool);
        http.setExecutor(pool);
        http.createContext("/", s::serve);
        s.defaultData();
        s.launchRoutes();
        s.accountRoutes();
        UserRoutes.install(s);
        StorageRoutes.install(s);
        CommunityRoutes.install(s);
        PostRoutes.install(s);
        DeviceRoutes.install(s);
        PayRoutes.install(s);
        AdServer.install(s);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds or replaces a route. A path ending in "/*" matches everything below it (longest prefix wins). */
    public void route(String method, String path, Handler h) {
        routes.put(method.toUpperCase() + " " + normalise(path), h);
    }

    /** The handler routed at exactly this method and path, or null (an area may add to another area's route). */
    public Handler handler(String method, String path) {
        return routes.get(method.toUpperCase() + " " + normalise(path));
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Bodies posted to the log host under one kind ("startup", "event", "pv", "error"); each has "_path" added. */
    public List<JsonObject> logs(String kind) {
        String path = "/" + (kind.startsWith("/") ? kind.substring(1) : kind);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : logs) if (path.equals(o.get("_path").getAsString())) out.add(o);
        return out;
    }

    public void clearLogs() {
        logs.clear();
    }

    // ---- sessions ----

    /** Issues a new session for a customer; the app sends the pair back as the accessToken and token headers. */
    public Session issueSession(String customerId) {
        Session s = new Session(customerId, "at-" + UUID.randomUUID(), "tk-" + UUID.randomUUID());
        sessions.put(s.accessToken(), s);
        return s;
    }

    /** Ends the session named by either of its tokens; later calls with it answer LOGIN_OUT. */
    public void endSession(String token) {
        sessions.values().removeIf(s -> s.accessToken().equals(token) || s.token().equals(token));
    }

    public List<Session> sessions() {
        return new ArrayList<>(sessions.values());
    }

    /** The live session named by the request's headers, or null. Both headers, when sent, must match it. */
    public Session session(Request r) {
        String at = r.header("accessToken"), tk = r.header("token");
        Session s = null;
        if (at != null && !at.isEmpty()) {
            s = sessions.get(at);
        } else if (tk != null && !tk.isEmpty()) {
            for (Session c : sessions.values()) if (c.token().equals(tk)) s = c;
        }
        if (s == null) return null;
        if (tk != null && !tk.isEmpty() && !tk.equals(s.token())) return null;
        return s;
    }

    /** For endpoints that need login: the caller's session, or a LOGIN_OUT failure. */
    public Session requireLogin(Request r) throws ApiFail {
        Session s = session(r);
        if (s == null) throw new ApiFail(LOGIN_OUT, LOGIN_OUT_MESSAGE);
        return s;
    }

    // ---- state access for tests: the JsonObjects are the live bodies served (keep the app's bean field names);
    // change them inside synchronized (server) { ... } or replace them with the setters ----

    public synchronized JsonObject homeData(int areaId) {
        return homeByArea.get(areaId);
    }

    public synchronized void setHomeData(int areaId, JsonObject home) {
        homeByArea.put(areaId, home);
    }

    public synchronized JsonObject businessConfig(int areaId) {
        return businessByArea.get(areaId);
    }

    public synchronized void setBusinessConfig(int areaId, JsonObject config) {
        businessByArea.put(areaId, config);
    }

    /** Removes an area: its home data and business config then answer a failed envelope. */
    public synchronized void removeArea(int areaId) {
        homeByArea.remove(areaId);
        businessByArea.remove(areaId);
    }

    public AdServer ads() {
        return ads;
    }

    public synchronized JsonObject adConfig() {
        return adConfig;
    }

    public synchronized void setAdConfig(JsonObject config) {
        adConfig = config;
    }

    /**
     * Sets the newest app version offered in business config "upgrade" (enable=true, apkUrl served under
     * /download/). areas empty = all areas. A null version turns the upgrade off.
     */
    public synchronized void setNewestVersion(String version, String text, boolean compulsory, Integer... areas) {
        newestVersion = version;
        upgradeText = text == null ? "" : text;
        upgradeCompulsory = compulsory;
        upgradeAreas = List.of(areas);
    }

    public synchronized String newestVersion() {
        return newestVersion;
    }

    /** Adds an unread message (a text row) for a customer to the messages CommunityRoutes keeps. */
    public void addMessage(String customerId, int firstCategory, String title) {
        community.addMessage(Long.parseLong(customerId), firstCategory, 3, title, title, System.currentTimeMillis());
    }

    /** A customer's balance of one money type (the app's MoneyEnum.type); 0 when none is kept. */
    public java.math.BigDecimal balance(long customerId, int moneyType) {
        return balances.getOrDefault(customerId, Map.of()).getOrDefault(moneyType, java.math.BigDecimal.ZERO);
    }

    /** Sets a customer's balance of one money type (MoneyEnum type). */
    public void setBalance(long customerId, int moneyType, java.math.BigDecimal amount) {
        balances.computeIfAbsent(customerId, k -> new ConcurrentHashMap<>()).put(moneyType, amount);
    }

    public void setBalance(String customerId, int moneyType, String amount) {
        setBalance(Long.parseLong(customerId), moneyType, new java.math.BigDecimal(amount));
    }

    /** Adds or replaces a post (fields as PostListData.PostData, plus customerId, likedBy, collectedBy); null removes it. */
    public synchronized void putPost(int id, JsonObject post) {
        if (post == null) posts.remove(id);
        else posts.put(id, post);
    }

    /** Adds or replaces a page served at /pages/NAME.html. */
    public synchronized void setPage(String name, String title) {
        pageTitles.put(name, title);
    }

    public String pageUrl(String name) {
        return baseUrl() + "pages/" + name + ".html";
    }

    public String imageUrl(String name) {
        return baseUrl() + "img/" + name;
    }

    // ---- routes ----

    /** Launch-time routes: init config, ad config, business config, home data, log host, pages, images. */
    /** Adds (or replaces) an account; state "0" is a locked account. Answers its customerId. */
    public synchronized long addAccount(String phone, String password, String name, int areaId, String state) {
        long id = 1000 + accounts.size() + 1;
        accounts.put(phone, obj("customerId", id, "loginAccount", phone, "customerPhone", phone, "customerName", name,
                "areaId", areaId, "state", state, "password", password));
        return id;
    }

    private void accountRoutes() {
        addAccount("13800000001", "abc12345", "张三", 1, "1");
        route("POST", "/hlifeuser/login/v1.0", r -> {
            if (r.json == null || !r.json.has("loginAccount") || !r.json.has("password")) {
                throw new ApiFail(PARAMS_ERROR, "请输入账号和密码");
            }
            synchronized (this) {
                JsonObject a = accounts.get(r.json.get("loginAccount").getAsString());
                if (a == null || !a.get("password").getAsString().equals(r.json.get("password").getAsString())) {
                    throw new ApiFail(PARAMS_ERROR, "账号或密码错误");
                }
                JsonObject user = a.deepCopy();
                user.remove("password");
                if (!"0".equals(a.get("state").getAsString())) {
                    Session session = issueSession(a.get("customerId").getAsString());
                    user.addProperty("accessToken", session.accessToken());
                    user.addProperty("token", session.token());
                }
                return user;
            }
        });
    }

    private void launchRoutes() {
        route("GET", "/hlifeproxy/init/config/v1.0", r -> initConfig());
        route("GET", "/hlifeproxy/ad/config/v1.0", r -> {
            synchronized (this) {
                if (adConfig == null) throw new ApiFail(NOT_FOUND, "广告配置不存在");
                return adConfig.deepCopy();
            }
        });
        route("GET", "/hlifeproxy/business/config/v2.0", r -> {
            requireLogin(r);
            int area = requestArea(r);
            synchronized (this) {
                JsonObject c = businessByArea.get(area);
                if (c == null) throw new ApiFail(NOT_FOUND, "区域不存在: " + area);
                JsonObject out = c.deepCopy();
                if (!out.has("upgrade")) out.add("upgrade", upgradeJson());
                return out;
            }
        });
        route("GET", "/hlifeproxy/home/v2.0", r -> {
            requireLogin(r);
            int area = r.intQuery("areaId");
            synchronized (this) {
                JsonObject h = homeByArea.get(area);
                if (h == null) throw new ApiFail(NOT_FOUND, "区域不存在: " + area);
                return h.deepCopy();
            }
        });
        for (String kind : LOG_KINDS) {
            // The log host: logDomain (base + "log/") + kind, and the app's default log host, which the host
            // setting maps onto the root.
            Handler log = r -> {
                if (r.json == null) throw new ApiFail(PARAMS_ERROR, "日志格式错误");
                JsonObject entry = r.json.deepCopy();
                entry.addProperty("_path", "/" + kind);
                logs.add(entry);
                if (refuseLogs) throw new ApiFail(SERVER_ERROR, "日志服务繁忙");
                return null;
            };
            route("POST", "/" + kind, log);
            route("POST", "/log/" + kind, log);
        }
        route("POST", "/hlifeproxy/getui/user/associate/v1.0", r -> {
            requireLogin(r);
            if (r.json == null || !r.json.has("cid")) throw new ApiFail(PARAMS_ERROR, "参数错误: cid");
            pushAssociations.put(r.json.get("cid").getAsString(), r.json.deepCopy());
            return null;
        });
        route("GET", "/pages/*", r -> {
            String name = tail(r.path, "/pages/").replaceFirst("\\.html$", "");
            String title;
            synchronized (this) {
                title = pageTitles.get(name);
            }
            if (title == null) return html(404, "页面不存在", "<p>页面不存在: " + esc(name) + "</p>");
            return html(200, title, "<h1>" + esc(title) + "</h1><p>Stand-in page " + esc(name) + ".</p>");
        });
        route("GET", "/img/*", r -> {
            String name = tail(r.path, "/img/");
            if (name.isEmpty()) throw new ApiFail(NOT_FOUND, "图片不存在");
            return new Raw(200, "image/png", png(16, 16, 0x3F51B5 ^ (name.hashCode() & 0x7F7F7F)));
        });
        route("GET", "/download/*", r -> {
            String name = tail(r.path, "/download/");
            byte[] bytes = ("stand-in file " + name + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
            return new Raw(200, "application/vnd.android.package-archive", bytes);
        });
    }

    private JsonObject initConfig() {
        String base = baseUrl();
        return obj("imageDomain", base + "img/", "apiDomain", base, "logDomain", base + "log/",
                "pact", obj("verifyUrl", pageUrl("verify"), "popText", popText,
                        "userAgreement", pageUrl("userAgreement"), "privacyPolicy", pageUrl("privacyPolicy")));
    }

    /** Area of a request without an areaId query: clientSource.areaId header field, else defaultAreaId. */
    private int requestArea(Request r) throws ApiFail {
        if (r.query("areaId") != null) return r.intQuery("areaId");
        JsonElement a = r.clientSource().get("areaId");
        try {
            if (a != null && !a.isJsonNull() && !a.getAsString().isEmpty()) return a.getAsInt();
        } catch (RuntimeException e) {
            throw new ApiFail(PARAMS_ERROR, "参数错误: areaId");
        }
        return defaultAreaId;
    }

    private synchronized JsonObject upgradeJson() {
        if (newestVersion == null) return obj("enable", false, "compulsory", false);
        return obj("enable", true, "text", upgradeText, "apkUrl", baseUrl() + "download/app-" + newestVersion + ".apk",
                "compulsory", upgradeCompulsory, "version", newestVersion, "area", upgradeAreas);
    }

    // ---- default data set ----

    private void defaultData() {
        String[][] pages = {{"userAgreement", "用户协议"}, {"privacyPolicy", "隐私政策"}, {"verify", "安全验证"},
                {"questionList", "常见问题"}, {"answerDetail", "问题详情"}, {"postShare", "帖子分享"},
                {"consumeOrder", "消费订单"}, {"orderList", "订单列表"}, {"postDetail", "帖子详情"},
                {"rechargeOrder", "充值订单"}, {"postCreateDesc", "发帖说明"}, {"feedback", "意见反馈"},
                {"debug", "调试页"}, {"activity", "活动"}, {"bottomTab", "校园生活"}, {"promotion", "活动专区"}};
        for (String[] p : pages) pageTitles.put(p[0], p[1]);

        homeByArea.put(1, obj(
                "universalWallSwitch", false,
                "banners", arr(
                        obj("id", 101, "areaId", 1, "jumpType", 0, "jumpContent", web("activity", "活动"),
                                "name", "新学期活动", "image", imageUrl("banner_1.png")),
                        obj("id", 102, "areaId", 1, "jumpType", 2, "jumpContent", native_("recharge", null),
                                "name", "充值优惠", "image", imageUrl("banner_2.png"))),
                "services", arr(
                        service(1, SERVICE_LAUNDRY, "洗衣", 1),
                        service(1, SERVICE_DRINKING_WATER, "饮水", 2),
                        service(1, SERVICE_BLOW, "吹风", 3),
                        service(1, SERVICE_BATH, "洗浴", 4)),
                "blocks", arr(obj("id", 201, "areaId", 1, "blockTitle", "限时秒杀", "blockType", 0, "jumpType", 0,
                        "jumpContent", web("promotion", "活动专区"), "seeMore", "更多",
                        "content", arr(
                                item(0, 301, "洗衣液", "item_1.png", "9.90", "19.90"),
                                item(0, 302, "保温杯", "item_2.png", "29.00", "49.00"))))));
        homeByArea.put(2, obj(
                "universalWallSwitch", false,
                "banners", arr(obj("id", 111, "areaId", 2, "jumpType", 0, "jumpContent", web("activity", "活动"),
                        "name", "欢迎新同学", "image", imageUrl("banner_3.png"))),
                "services", arr(service(2, SERVICE_WALL_MOUNTED_DRINKING_WATER, "饮水", 1),
                        service(2, SERVICE_BLUETOOTH_LAUNDRY, "洗衣", 2)),
                "blocks", arr()));

        businessByArea.put(1, business());
        businessByArea.put(2, business());

        adConfig = obj(
                "adSpaceInfos", arr(obj("adSpaceId", 1, "image", "ad_splash.png", "jumpType", 0,
                        "jumpContent", web("activity", "活动"), "title", "开屏广告", "adIndex", "1")),
                "adSpaceFrequencies", arr(obj("adSpaceId", 1, "frequency", 3)),
                "areaSwitch", 1, "splashAdDisplayTime", 5000, "evokeAppShowAdTime", 30,
                "baiduAdConfig", obj("baiduAdAndroidAppId", "", "baiduAdAndroidChannelId", "",
                        "baiduAdContents", arr()));
    }

    private JsonObject business() {
        JsonObject h5 = new JsonObject();
        for (String n : new String[]{"questionList", "answerDetail", "postShare", "consumeOrder", "orderList",
                "postDetail", "rechargeOrder", "postCreateDesc", "feedback"}) h5.addProperty(n, pageUrl(n));
        h5.addProperty("verifyUrl", pageUrl("verify"));
        return obj(
                "h5Pages", h5,
                "commonConfig", obj("updateSchool", true, "maxFileSize", 10, "smallPicParams", "?x-oss-process=small",
                        "largePicParams", "?x-oss-process=large", "messageRequest", true, "servicePhone", "400-000-0000"),
                "bottomTab", obj("name", "生活", "type", 0, "defaultIcon", imageUrl("tab_default.png"),
                        "selectedIcon", imageUrl("tab_selected.png"), "url", pageUrl("bottomTab"), "notifyH5", false),
                "serviceConfig", obj(
                        "serviceInfos", arr(
                                obj("serviceId", SERVICE_LAUNDRY, "serviceName", "洗衣", "serviceIcon",
                                        imageUrl("svc_1.png"), "functionCode", "laundry", "serviceType", 1),
                                obj("serviceId", SERVICE_DRINKING_WATER, "serviceName", "饮水", "serviceIcon",
                                        imageUrl("svc_3.png"), "functionCode", "water", "serviceType", 1)),
                        "businessServiceConfig", arr(obj("jumpType", 0, "jumpContent", web("feedback", "意见反馈"),
                                "serviceIcon", imageUrl("biz_feedback.png"), "serviceName", "意见反馈", "role", List.of(0, 1))),
                        "rechargeIcon", imageUrl("recharge.png"),
                        "drinkingWaterScan", List.of(SERVICE_DRINKING_WATER)),
                "community", obj("enable", true, "tabs", arr(tab(1, "热门"), tab(2, "最新"), tab(3, "圈子"))),
                "defaultTabModule", arr(tab(0, "关注"), tab(1, "推荐"), tab(4, "活动")),
                "needRechargeForce", false,
                "idBarWhitelist", List.of(),
                "refund", obj("enable", false, "jumpType", 0, "jumpContent", web("feedback", "退款"), "closeText", "退款通道已关闭"),
                "copywriter", obj("reimburse", "报销说明", "logoff", "注销后账号数据将被清除"),
                "debug", obj("enable", false, "debugUrl", pageUrl("debug")),
                "popup", arr());
    }

    private JsonObject service(int area, int serviceId, String name, int sort) {
        return obj("areaId", area, "serviceId", serviceId, "jumpType", 2,
                "jumpContent", native_("service", String.valueOf(serviceId)), "id", area + "-" + serviceId,
                "name", name, "icon", "svc_" + serviceId + ".png", "sort", sort, "isRedDot", 0, "redDotText", "",
                "isOnline", 1);
    }

    private JsonObject item(int blockType, int id, String name, String cover, String price, String original) {
        return obj("itemCount", 100, "blockType", blockType, "itemName", name, "itemCover", cover,
                "discountPrice", price, "originalPrice", original, "jumpType", 0,
                "jumpContent", web("promotion", name), "itemId", id, "parentViewWidth", 0,
                "activityImage", "", "distance", "", "merchantId", 9001L);
    }

    private static JsonObject tab(int type, String name) {
        return obj("type", type, "image", "", "name", name, "adChannelId", 0, "active", type == 1 ? 1 : 0,
                "url", "", "communityId", List.of());
    }

    /** jumpType 0 content: {"url","title"} as a JSON string. */
    private String web(String page, String title) {
        return obj("url", pageUrl(page), "title", title).toString();
    }

    /** jumpType 2 content: {"page", "serviceId"?} as a JSON string. */
    private static String native_(String page, String serviceId) {
        JsonObject o = obj("page", page);
        if (serviceId != null) o.addProperty("serviceId", serviceId);
        return o.toString();
    }

    // ---- JSON helpers ----

    /** Builds an object from key/value pairs; values go through Gson (null values are left out). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(GSON.toJsonTree(it));
        return a;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> {
                if (k != null && !v.isEmpty()) headers.put(k, v.get(0));
            });
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request r = new Request(ex.getRequestMethod().toUpperCase(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    headers, body);
            requests.add(r);

            Handler h = find(r.method, path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        envelope(NOT_FOUND, "接口不存在: " + r.method + " " + path, null));
                return;
            }
            Object result;
            try {
                result = h.handle(r);
            } catch (ApiFail f) {
                send(ex, 200, "application/json; charset=utf-8", envelope(f.code, f.getMessage(), null));
                return;
            } catch (Exception e) {
                send(ex, 500, "application/json; charset=utf-8", envelope(SERVER_ERROR, "服务异常: " + e, null));
                return;
            }
            if (result instanceof Raw raw) {
                send(ex, raw.status(), raw.contentType(), raw.bytes());
            } else {
                send(ex, 200, "application/json; charset=utf-8", envelope(SUCCESS, "success", result));
            }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        }
    }

    private Handler find(String method, String path) {
        String p = normalise(path);
        Handler h = routes.get(method + " " + p);
        if (h != null) return h;
        String best = null;
        for (String key : routes.keySet()) {
            if (!key.startsWith(method + " ") || !key.endsWith("/*")) continue;
            String prefix = key.substring(method.length() + 1, key.length() - 1);
            if (p.startsWith(prefix) && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.get(best);
    }

    private static String normalise(String path) {
        return path.replaceAll("/{2,}", "/");
    }

    private static String tail(String path, String prefix) {
        String p = normalise(path);
        return p.length() > prefix.length() ? p.substring(prefix.length()) : "";
    }

    private static byte[] envelope(int code, String message, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (body != null) o.add("body", GSON.toJsonTree(body));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static Raw html(int status, String title, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body>" + content + "</body></html>";
        return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A valid width x height PNG filled with one RGB colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            rows[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Runs the stand-in until killed: java -cp GSON_JAR:CLASSES stubs.server.BackendServer [port, default 8080]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }
}
