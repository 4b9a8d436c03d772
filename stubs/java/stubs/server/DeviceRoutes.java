package stubs.server;

import static stubs.server.BackendServer.PARAMS_ERROR;
import static stubs.server.BackendServer.NOT_FOUND;
import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (not the real server): device endpoints (laundry, drinking water, hair dryer, bath, id bar).
 * Installed by {@link BackendServer#start}; its state is {@link BackendServer#devices}.
 * Laundry machines have a position, an enabled flag with disable times and a running flag; an order for a free,
 * enabled machine is paid from the customer's balance (BackendServer.balances, money type = the payment way id)
 * and marks the machine running. Opening a drink device records it as the customer's last used.
 */
public final class DeviceRoutes {
    /** Balance of the laundry beans (the app's MoneyEnum.LAUNDRY_BEANS) and the common beans. */
    public static final int LAUNDRY_BEANS = 3, COMMON_BEANS = 2;

    /** Laundry positions by id: {id, name, areaId}. */
    private final Map<String, JsonObject> positions = new LinkedHashMap<>();
    /** Laundry machines by deviceCode: the LaunderDeviceBean.DeviceBean fields plus areaId, positionId. */
    private final Map<String, JsonObject> machines = new LinkedHashMap<>();
    /** Laundry orders by orderCode: customerId, deviceCode, payType, price, paid. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Drink devices by code: {code, position, areaId, isOnline, isUsed}. */
    private final Map<String, JsonObject> drinks = new LinkedHashMap<>();
    /** Drink device codes each customer opened, newest first. */
    private final Map<Long, LinkedList<String>> lastUsed = new HashMap<>();
    private BackendServer server;
    private int orderSeq;
    private long idBarSeq = 20000000L;

    DeviceRoutes() {
        position("11", "1号楼1层洗衣房", 1);
        position("12", "1号楼2层洗衣房", 1);
        position("21", "2号楼1层洗衣房", 1);
        position("31", "3号楼1层洗衣房", 2);
        for (int i = 1; i <= 24; i++) {
            String pos = i <= 12 ? "11" : i <= 18 ? "12" : "21";
            machine(String.format("W%03d", i), pos);
        }
        machine("W101", "31");
        machines.get("W003").addProperty("isRunning", "1");
        machines.get("W005").addProperty("isEnabled", false);
        machines.get("W005").add("disableTime", arr("22:00-06:00", "12:00-13:00"));
        drink("D1001", "1号楼1层饮水机", 1);
        drink("D1002", "1号楼2层饮水机", 1);
        drink("D1003", "2号楼1层饮水机", 1);
        drinks.get("D1003").addProperty("isOnline", 0);
        drink("D2001", "3号楼1层饮水机", 2);
        lastUsed.put(1001L, new LinkedList<>(List.of("D1001", "D1003")));
    }

    private void position(String id, String name, int areaId) {
        positions.put(id, obj("id", id, "name", name, "areaId", areaId));
    }

    private void machine(String code, String positionId) {
        JsonObject p = positions.get(positionId);
        machines.put(code, obj("deviceCode", code, "deviceName", "洗衣机" + code, "position", p.get("name").getAsString(),
                "positionId", positionId, "areaId", p.get("areaId").getAsInt(), "bluetoothMode", "0",
                "isEnabled", true, "isRunning", "0", "disableTime", arr()));
    }

    private void drink(String code, String position, int areaId) {
        drinks.put(code, obj("code", code, "position", position, "areaId", areaId, "isOnline", 1, "isUsed", 0));
    }

    /** Programs every machine offers. */
    private static JsonArray programs() {
        return arr(obj("id", 1, "modelServiceConfigId", 101, "name", "快速洗", "duration", 30, "price", 3.5),
                obj("id", 2, "modelServiceConfigId", 102, "name", "标准洗", "duration", 45, "price", 4.0),
                obj("id", 3, "modelServiceConfigId", 103, "name", "大件洗", "duration", 60, "price", 5.0));
    }

    /** Payment ways: the id is the money type paid from. */
    private static JsonArray paymentWays() {
        return arr(obj("paymentWayId", LAUNDRY_BEANS, "partyPayment", 0, "paymentWayName", "余额支付"),
                obj("paymentWayId", COMMON_BEANS, "partyPayment", 0, "paymentWayName", "通用豆支付"));
    }

    // ---- state access for tests ----

    /** The live laundry machine (change it inside synchronized (devices)), or null. */
    public synchronized JsonObject machine(String code) {
        return machines.get(code);
    }

    /** The live drink device (change it inside synchronized (devices)), or null. */
    public synchronized JsonObject drinkDevice(String code) {
        return drinks.get(code);
    }

    public synchronized List<String> lastUsed(long customerId) {
        return new ArrayList<>(lastUsed.getOrDefault(customerId, new LinkedList<>()));
    }

    public BigDecimal balance(long customerId, int moneyType) {
        return server.balance(customerId, moneyType);
    }

    public void setBalance(long customerId, int moneyType, BigDecimal amount) {
        server.setBalance(customerId, moneyType, amount);
    }

    // ---- routes ----

    static void install(BackendServer s) {
        DeviceRoutes d = s.devices;
        d.server = s;
        s.route("GET", "/hlifecore/laundry/devices/state/v1.0", r -> {
            s.requireLogin(r);
            int status = r.intQuery("status"), page = r.intQuery("pageNum"), size = r.intQuery("pageSize");
            int area = r.intQuery("areaId");
            String positionId = r.query("positionId");
            if (page < 1 || size < 1) throw new BackendServer.ApiFail(PARAMS_ERROR, "参数错误: pageNum");
            synchronized (d) {
                List<JsonObject> match = new ArrayList<>();
                for (JsonObject m : d.machines.values()) {
                    if (m.get("areaId").getAsInt() != area) continue;
                    if (positionId != null && !positionId.isEmpty() && !positionId.equals(m.get("positionId").getAsString())) continue;
                    if ("1".equals(m.get("isRunning").getAsString()) == (status == 1)) match.add(m);
                }
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) list.add(match.get(i).deepCopy());
                return obj("deviceList", list, "appointOrder", arr());
            }
        });
        s.route("GET", "/hlifecore/laundry/devices/position/v1.0", r -> {
            long customer = customer(s, r);
            int area = r.intQuery("areaId");
            synchronized (d) {
                JsonArray all = new JsonArray(), used = new JsonArray();
                for (JsonObject p : d.positions.values()) {
                    if (p.get("areaId").getAsInt() != area) continue;
                    JsonObject out = obj("id", p.get("id").getAsString(), "name", p.get("name").getAsString());
                    all.add(out);
                    for (JsonObject o : d.orders.values()) {
                        if (o.get("customerId").getAsLong() == customer
                                && p.get("id").equals(d.machines.get(o.get("deviceCode").getAsString()).get("positionId"))) {
                            used.add(out);
                            break;
                        }
                    }
                }
                return obj("positions", all, "usedPositions", used);
            }
        });
        s.route("GET", "/hlifecore/laundry/device/detail/v1.0", r -> {
            s.requireLogin(r);
            synchronized (d) {
                JsonObject m = d.machineIn(r.query("deviceCode"), r.intQuery("areaId"));
                return obj("isEnabled", m.get("isEnabled"), "disableTime", m.get("disableTime"),
                        "deviceName", m.get("deviceName"), "deviceCode", m.get("deviceCode"), "position", m.get("position"),
                        "requiredPrograms", programs(), "paymentWaysInner", paymentWays());
            }
        });
        s.route("POST", "/hlifecore/laundry/order/create/v1.0", r -> {
            long customer = customer(s, r);
            JsonObject b = r.json == null ? new JsonObject() : r.json;
            int area = b.has("areaId") ? b.get("areaId").getAsInt() : -1;
            int payType = b.has("payType") && !b.get("payType").isJsonNull() ? b.get("payType").getAsInt() : -1;
            if (payType != LAUNDRY_BEANS && payType != COMMON_BEANS) throw new BackendServer.ApiFail(PARAMS_ERROR, "请选择支付方式");
            BigDecimal price = BigDecimal.ZERO;
            JsonArray ids = b.has("modelServiceIds") ? b.getAsJsonArray("modelServiceIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject p = null;
                for (JsonElement e : programs()) if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) p = e.getAsJsonObject();
                if (p == null) throw new BackendServer.ApiFail(PARAMS_ERROR, "洗衣功能不存在");
                price = price.add(p.get("price").getAsBigDecimal());
            }
            if (ids.isEmpty()) throw new BackendServer.ApiFail(PARAMS_ERROR, "请选择洗衣功能");
            synchronized (d) {
                JsonObject m = d.machineIn(b.has("deviceCode") ? b.get("deviceCode").getAsString() : null, area);
                checkFree(m);
                String code = "LO" + (100000 + ++d.orderSeq);
                d.orders.put(code, obj("orderCode", code, "customerId", customer, "deviceCode", m.get("deviceCode").getAsString(),
                        "payType", payType, "price", price, "paid", false));
                return obj("orderCode", code, "deviceName", m.get("deviceName"), "deviceCode", m.get("deviceCode"),
                        "araeName", "校区" + area, "position", m.get("position"));
            }
        });
        s.route("GET", "/hlifecore/laundry/order/pay/v1.0", r -> {
            long customer = customer(s, r);
            synchronized (d) {
                JsonObject o = d.orders.get(r.query("orderCode"));
                if (o == null || o.get("customerId").getAsLong() != customer) throw new BackendServer.ApiFail(NOT_FOUND, "订单不存在");
                if (o.get("paid").getAsBoolean()) throw new BackendServer.ApiFail(PARAMS_ERROR, "订单已支付");
                JsonObject m = d.machines.get(o.get("deviceCode").getAsString());
                checkFree(m);
                int type = o.get("payType").getAsInt();
                BigDecimal price = o.get("price").getAsBigDecimal(), left = d.balance(customer, type).subtract(price);
                if (left.signum() < 0) throw new BackendServer.ApiFail(PARAMS_ERROR, "余额不足，请先充值");
                d.setBalance(customer, type, left);
                o.addProperty("paid", true);
                m.addProperty("isRunning", "1");
                return null;
            }
        });
        s.route("GET", "/hlifecore/bgys/devices/lastused/v1.0", r -> {
            long customer = customer(s, r);
            synchronized (d) {
                JsonArray list = new JsonArray();
                for (String code : d.lastUsed.getOrDefault(customer, new LinkedList<>())) {
                    JsonObject dev = d.drinks.get(code);
                    list.add(obj("code", code, "position", dev.get("position"), "isOnline", dev.get("isOnline"),
                            "isUsed", dev.get("isUsed"), "isCurrentUserUsed", 0));
                }
                return obj("data", list);
            }
        });
        s.route("GET", "/hlifecore/drink/device/get/v1.0", r -> {
            s.requireLogin(r);
            synchronized (d) {
                JsonObject dev = d.drinks.get(r.query("code"));
                if (dev == null || dev.get("areaId").getAsInt() != r.intQuery("areaId")) {
                    throw new BackendServer.ApiFail(NOT_FOUND, "设备不存在");
                }
                return obj("code", dev.get("code"), "position", dev.get("position"));
            }
        });
        s.route("POST", "/hlifecore/bgys/devices/open/v1.0", r -> {
            long customer = customer(s, r);
            JsonObject b = r.json == null ? new JsonObject() : r.json;
            synchronized (d) {
                JsonObject dev = b.has("deviceNo") ? d.drinks.get(b.get("deviceNo").getAsString()) : null;
                if (dev == null || !b.has("areaId") || dev.get("areaId").getAsInt() != b.get("areaId").getAsInt()) {
                    throw new BackendServer.ApiFail(NOT_FOUND, "设备不存在");
                }
                if (dev.get("isOnline").getAsInt() != 1) throw new BackendServer.ApiFail(PARAMS_ERROR, "设备离线");
                if (dev.get("isUsed").getAsInt() == 1) throw new BackendServer.ApiFail(PARAMS_ERROR, "设备使用中");
                LinkedList<String> used = d.lastUsed.computeIfAbsent(customer, k -> new LinkedList<>());
                used.remove(dev.get("code").getAsString());
                used.addFirst(dev.get("code").getAsString());
                return null;
            }
        });
        s.route("GET", "/hlifecore/idbar/flush/v1.0", r -> {
            long customer = customer(s, r);
            synchronized (d) {
                return Map.of("idbar", customer + String.valueOf(++d.idBarSeq) + "0");
            }
        });
    }

    private static long customer(BackendServer s, BackendServer.Request r) throws BackendServer.ApiFail {
        return Long.parseLong(s.requireLogin(r).customerId());
    }

    private JsonObject machineIn(String code, int area) throws BackendServer.ApiFail {
        JsonObject m = code == null ? null : machines.get(code);
        if (m == null || m.get("areaId").getAsInt() != area) throw new BackendServer.ApiFail(NOT_FOUND, "设备不存在");
        return m;
    }

    private static void checkFree(JsonObject m) throws BackendServer.ApiFail {
        if (!m.get("isEnabled").getAsBoolean()) throw new BackendServer.ApiFail(PARAMS_ERROR, "设备已禁用");
        if ("1".equals(m.get("isRunning").getAsString())) throw new BackendServer.ApiFail(PARAMS_ERROR, "设备使用中");
    }
}
