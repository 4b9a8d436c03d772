package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.BackendServer.ApiFail;

import static stubs.server.BackendServer.PARAMS_ERROR;
import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

/**
 * Backend stand-in (not the real server): the account endpoints beyond log-in (/hlifeuser/*: SMS codes, register,
 * password, schools, user info, log-out, delete), over the server's accounts. Installed by {@link BackendServer#start}.
 * Also plays two outside services in their plainest form: the SMS gateway (issues a code per phone and checks it;
 * tests read it with {@link #smsCode}) and the slider captcha (its page at pact.verifyUrl hands the slide data to the
 * app's verifyJsInterface when the slider reaches the end; the code request only checks the data is there).
 */
public final class UserRoutes {
    private static final Map<BackendServer, UserRoutes> BY_SERVER = new ConcurrentHashMap<>();
    /** businessNum of the code requests: 1 register, 3 reset password, 4 change phone. */
    private static final int REGISTER = 1, RESET = 3, CHANGE_PHONE = 4;
    /** Schools (areas): id, name, index initial; areas 1 and 2 have home data and business config. */
    private static final Object[][] SCHOOLS = {{1, "北方大学", "B"}, {2, "长江大学", "C"}, {3, "东湖学院", "D"},
            {4, "南山大学", "N"}};

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();
    /** Last code issued per phone: {code, businessNum}. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();

    private UserRoutes(BackendServer s) {
        this.s = s;
    }

    /** The stand-in's user routes of a server. */
    public static UserRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    /** The last SMS code the gateway stand-in sent to a phone, or null. */
    public String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** A copy of the account of a phone (with its password), or null. */
    public JsonObject account(String phone) {
        synchronized (s) {
            JsonObject a = s.accounts.get(phone);
            return a == null ? null : a.deepCopy();
        }
    }

    static void install(BackendServer s) {
        UserRoutes u = new UserRoutes(s);
        BY_SERVER.put(s, u);
        u.routes();
    }

    private void routes() {
        s.route("GET", "/pages/verify.html", r -> captchaPage());
        s.route("GET", "/hlifeuser/common/phone/code/v2.0", r -> {
            String phone = r.query("cellphone");
            int length = r.intQuery("codeNum"), business = r.intQuery("businessNum");
            for (String k : new String[]{"sig", "sessionId", "token", "scene", "appKey"}) {
                if (r.query(k) == null || r.query(k).isEmpty()) throw new ApiFail(PARAMS_ERROR, "请先完成安全验证");
            }
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiFail(PARAMS_ERROR, "手机号格式错误");
            boolean known;
            synchronized (s) {
                known = s.accounts.containsKey(phone);
            }
            if (business == RESET && !known) throw new ApiFail(PARAMS_ERROR, "该手机号未注册");
            if ((business == REGISTER || business == CHANGE_PHONE) && known) {
                throw new ApiFail(PARAMS_ERROR, "该手机号已注册");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) code.append(random.nextInt(10));
            codes.put(phone, new String[]{code.toString(), String.valueOf(business)});
            return Map.of("cellphone", phone);
        });
        s.route("POST", "/hlifeuser/register/v1.0", r -> {
            JsonObject b = body(r);
            String phone = str(b, "customerPhone");
            checkCode(phone, str(b, "verificationCode"), REGISTER);
            synchronized (s) {
                if (s.accounts.containsKey(phone)) throw new ApiFail(PARAMS_ERROR, "该手机号已注册");
                int area = b.has("areaId") ? b.get("areaId").getAsInt() : 0;
                s.addAccount(phone, str(b, "password"), str(b, "customerName"), area, "1");
                JsonObject a = s.accounts.get(phone);
                for (String k : new String[]{"areaName", "customerSex", "sessionYear", "headPic"}) {
                    if (b.has(k) && !b.get(k).isJsonNull()) a.addProperty(k, b.get(k).getAsString());
                }
            }
            codes.remove(phone);
            return null;
        });
        s.route("POST", "/hlifeuser/password/forgot/v1.0", r -> {
            JsonObject b = body(r);
            String phone = str(b, "loginAccount");
            checkCode(phone, str(b, "verification"), RESET);
            synchronized (s) {
                JsonObject a = s.accounts.get(phone);
                if (a == null) throw new ApiFail(PARAMS_ERROR, "该手机号未注册");
                a.addProperty("password", str(b, "password"));
            }
            codes.remove(phone);
            return null;
        });
        s.route("GET", "/hlifeuser/common/school/areas/v1.0", r -> {
            r.intQuery("useType");
            Map<String, Object> byInitial = new java.util.TreeMap<>();
            for (Object[] school : SCHOOLS) {
                JsonObject o = obj("id", school[0], "areaName", school[1], "initial", school[2], "longitude", "0",
                        "latitude", "0", "oparetorServices", arr(obj("operateName", "校园服务", "serviceNames", "洗衣,饮水")));
                byInitial.put((String) school[2], arr(o));
            }
            return byInitial;
        });
        s.route("GET", "/hlifeuser/logout/v1.0", r -> {
            BackendServer.Session session = s.requireLogin(r);
            s.endSession(session.accessToken());
            return null;
        });
        s.route("GET", "/hlifeuser/area/change/v1.0", r -> {
            BackendServer.Session session = s.requireLogin(r);
            int area = r.intQuery("areaId");
            Object[] school = null;
            for (Object[] c : SCHOOLS) if ((int) c[0] == area) school = c;
            if (school == null) throw new ApiFail(PARAMS_ERROR, "学校不存在");
            synchronized (s) {
                JsonObject a = account(session);
                a.addProperty("areaId", area);
                a.addProperty("areaName", (String) school[1]);
                JsonObject user = a.deepCopy();
                user.remove("password");
                user.addProperty("accessToken", session.accessToken());
                user.addProperty("token", session.token());
                return user;
            }
        });
        s.route("POST", "/hlifeuser/userinfo/update/v1.0", r -> {
            JsonObject b = body(r);
            synchronized (s) {
                JsonObject a = account(s.requireLogin(r));
                for (String k : new String[]{"customerName", "nickName", "customerSex", "sessionYear"}) {
                    if (b.has(k) && !b.get(k).isJsonNull()) a.addProperty(k, b.get(k).getAsString());
                }
            }
            return null;
        });
        s.route("POST", "/hlifeuser/headpic/change/v1.0", r -> {
            JsonObject b = body(r);
            synchronized (s) {
                account(s.requireLogin(r)).addProperty("headPic", str(b, "headPic"));
            }
            return null;
        });
        s.route("POST", "/hlifeuser/password/change/v1.0", r -> {
            JsonObject b = body(r);
            synchronized (s) {
                JsonObject a = account(s.requireLogin(r));
                checkPassword(a, str(b, "oldPassword"), "原密码错误");
                a.addProperty("password", str(b, "password"));
            }
            return null;
        });
        s.route("POST", "/hlifeuser/hardware/pwd/change/v1.0", r -> {
            JsonObject b = body(r);
            synchronized (s) {
                JsonObject a = account(s.requireLogin(r));
                checkPassword(a, str(b, "oldPassword"), "登录密码错误");
                a.addProperty("hardwarePwd", str(b, "password"));
            }
            return null;
        });
        s.route("POST", "/hlifeuser/phone/change/v1.0", r -> {
            JsonObject b = body(r);
            String phone = str(b, "phoneAccount");
            synchronized (s) {
                JsonObject a = account(s.requireLogin(r));
                checkPassword(a, str(b, "password"), "密码错误");
                checkCode(phone, str(b, "verification"), CHANGE_PHONE);
                if (s.accounts.containsKey(phone)) throw new ApiFail(PARAMS_ERROR, "该手机号已注册");
                s.accounts.remove(a.get("loginAccount").getAsString());
                a.addProperty("loginAccount", phone);
                a.addProperty("customerPhone", phone);
                s.accounts.put(phone, a);
            }
            codes.remove(phone);
            return null;
        });
        s.route("GET", "/hlifeuser/disable/v1.0", r -> {
            BackendServer.Session session = s.requireLogin(r);
            synchronized (s) {
                account(session).addProperty("state", "0");
            }
            for (BackendServer.Session other : s.sessions()) {
                if (other.customerId().equals(session.customerId())) s.endSession(other.accessToken());
            }
            return null;
        });
    }

    /** The account of a session's customer (call holding the server's lock). */
    private JsonObject account(BackendServer.Session session) throws ApiFail {
        for (JsonObject a : s.accounts.values()) {
            if (a.get("customerId").getAsString().equals(session.customerId())) return a;
        }
        throw new ApiFail(BackendServer.LOGIN_OUT, BackendServer.LOGIN_OUT_MESSAGE);
    }

    private void checkCode(String phone, String code, int business) throws ApiFail {
        String[] issued = phone == null ? null : codes.get(phone);
        if (issued == null || !issued[0].equals(code) || Integer.parseInt(issued[1]) != business) {
            throw new ApiFail(PARAMS_ERROR, "验证码错误");
        }
    }

    private static void checkPassword(JsonObject account, String password, String message) throws ApiFail {
        if (!account.get("password").getAsString().equals(password)) throw new ApiFail(PARAMS_ERROR, message);
    }

    private static JsonObject body(BackendServer.Request r) throws ApiFail {
        if (r.json == null) throw new ApiFail(PARAMS_ERROR, "参数错误");
        return r.json;
    }

    private static String str(JsonObject b, String key) throws ApiFail {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new ApiFail(PARAMS_ERROR, "参数错误: " + key);
        return e.getAsString();
    }

    /** The slider captcha stand-in: sliding to the end hands fresh slide data to the app's bridge. */
    private BackendServer.Raw captchaPage() {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>安全验证</title></head><body>"
                + "<p>请拖动滑块完成验证</p><input id=\"slider\" type=\"range\" min=\"0\" max=\"100\" value=\"0\">"
                + "<script>document.getElementById('slider').onchange=function(){if(this.value<100)return;"
                + "var id=Date.now()+'-'+Math.random().toString(36).slice(2);"
                + "verifyJsInterface.getSlideData(JSON.stringify({nc_token:'nc-'+id,sig:'sig-'+id,"
                + "sessionid:'sess-'+id,scene:'nc_message',appKey:'stand-in'}));};</script></body></html>";
        return new BackendServer.Raw(200, "text/html; charset=utf-8",
                page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
