package stubs.server;

import static stubs.server.BackendServer.PARAMS_ERROR;
import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in (not the real server): balances, recharge ladders, recharge and pay orders. Installed by
 * {@link BackendServer#start}. A recharge order stays unpaid (orderStatus 0) until a test reports its payment
 * with {@link #markPaid}; only then are its price (money type 1) and gift (giftType) added to the balances.
 * Area 2's ladders pay through Yeepay (useYeePay), area 1's through the pay SDKs.
 */
public final class PayRoutes {
    /** Money types as the app's MoneyEnum: type, name, service id (0 = none). */
    private static final Object[][] MONEY = {{1, "爱米", 0}, {2, "通用豆", 0},
            {3, "洗衣豆", BackendServer.SERVICE_LAUNDRY}, {4, "饮水豆", BackendServer.SERVICE_DRINKING_WATER},
            {5, "吹风豆", BackendServer.SERVICE_BLOW}, {6, "洗浴豆", BackendServer.SERVICE_BATH}};
    private static final Map<BackendServer, PayRoutes> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer s;
    /** Ladders by area (price in fen, giftType a money type). */
    private final Map<Integer, JsonArray> ladders = new LinkedHashMap<>();
    /** Recharge orders by orderNo: the created body plus orderNo, orderStatus, createTime, payTime. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(20260001);

    private PayRoutes(BackendServer s) {
        this.s = s;
        ladders.put(1, arr(ladder(1, 1, "10元", 1000, 0, "", false), ladder(2, 1, "30元", 3000, 5, "送5洗衣豆", false),
                ladder(3, 1, "50元", 5000, 10, "送10洗衣豆", false)));
        ladders.put(2, arr(ladder(1, 2, "10元", 1000, 0, "", true), ladder(2, 2, "30元", 3000, 5, "送5洗衣豆", true)));
    }

    /** The pay state of a running stand-in, for tests. */
    public static PayRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    static void install(BackendServer s) {
        PayRoutes p = new PayRoutes(s);
        BY_SERVER.put(s, p);
        s.route("GET", "/hlifetrade/mine/balance/v1.0", r -> p.balanceList(customer(s, r)));
        s.route("GET", "/hlifeproxy/recharge/ladder/v1.0", r -> {
            s.requireLogin(r);
            return obj("data", p.ladders(r.intQuery("areaId")));
        });
        s.route("GET", "/hlifeproxy/recharge/ladder/force/v1.0", r -> {
            s.requireLogin(r);
            JsonElement area = r.clientSource().get("areaId");
            int areaId = area == null || area.isJsonNull() || area.getAsString().isEmpty() ? s.defaultAreaId : area.getAsInt();
            return obj("title", "首充特惠", "slogan", "首次充值享好礼", "data", p.ladders(areaId));
        });
        s.route("POST", "/hlifetrade/recharge/order/create/v1.0", r -> p.create(customer(s, r), r.json));
        s.route("POST", "/hlifetrade/recharge/order/query/v1.0", r -> {
            long customer = customer(s, r);
            JsonObject o = p.order(r.json == null || !r.json.has("orderNo") ? "" : r.json.get("orderNo").getAsString());
            if (o == null || o.get("customerId").getAsLong() != customer) throw new BackendServer.ApiFail(PARAMS_ERROR, "订单不存在");
            return obj("orderStatus", o.get("orderStatus").getAsInt());
        });
    }

    private static long customer(BackendServer s, BackendServer.Request r) throws BackendServer.ApiFail {
        return Long.parseLong(s.requireLogin(r).customerId());
    }

    private static JsonObject ladder(int type, int area, String name, int price, int gift, String desc, boolean yee) {
        return obj("ladderType", type, "name", name, "giftNum", gift, "giftName", gift > 0 ? "洗衣豆" : "",
                "giftDesc", desc, "price", price, "select", false, "useYeePay", yee, "areaId", area, "giftType", gift > 0 ? 3 : 0);
    }

    /** The live ladder list of an area (empty when the area has none); tests may change it. */
    public synchronized JsonArray ladders(int areaId) {
        return ladders.computeIfAbsent(areaId, a -> new JsonArray());
    }

    /** A customer's balance of one money type (the app's MoneyEnum.type). */
    public BigDecimal balance(long customerId, int moneyType) {
        return s.balance(customerId, moneyType);
    }

    /** Test-only: sets a customer's balance of one money type. */
    public void setBalance(long customerId, int moneyType, BigDecimal amount) {
        s.setBalance(customerId, moneyType, amount);
    }

    private JsonObject balanceList(long customerId) {
        JsonArray list = new JsonArray();
        for (Object[] m : MONEY) {
            list.add(obj("serviceId", m[2], "serviceName", m[1], "moneyType", m[0],
                    "moneyStr", balance(customerId, (Integer) m[0]).setScale(2, RoundingMode.HALF_UP).toPlainString()));
        }
        return obj("data", list);
    }

    private synchronized JsonObject create(long customer, JsonObject b) throws BackendServer.ApiFail {
        // the recharge page orders by ladder; a web page names its own item (name, price in fen, gift)
        if (b == null || !(b.has("ladderType") || b.has("price")) || !b.has("payChannel") || !b.has("areaId")) {
            throw new BackendServer.ApiFail(PARAMS_ERROR, "参数错误");
        }
        int channel = b.get("payChannel").getAsInt();
        JsonObject ladder = null;
        if (!b.has("ladderType")) {
            ladder = obj("name", b.get("name"), "price", b.get("price").getAsInt(), "giftType", number(b, "giftType"),
                    "giftNum", number(b, "giftNum"));
        } else for (JsonElement l : ladders(b.get("areaId").getAsInt())) {
            if (l.getAsJsonObject().get("ladderType").getAsInt() == b.get("ladderType").getAsInt()) ladder = l.getAsJsonObject();
        }
        if (ladder == null || channel < 1 || channel > 5) throw new BackendServer.ApiFail(PARAMS_ERROR, "充值档位或支付方式无效");
        String no = "R" + nextOrder.getAndIncrement();
        JsonObject order = ladder.deepCopy();
        order.addProperty("orderNo", no);
        order.addProperty("customerId", customer);
        order.addProperty("payChannel", channel);
        order.addProperty("orderStatus", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        orders.put(no, order);
        String amount = new BigDecimal(ladder.get("price").getAsInt()).movePointLeft(2).toPlainString();
        return obj("orderNo", no, "payChannel", channel, "prePayTn", channel >= 4 ? "yp-" + no : null,
                "wechatPayInfo", channel == 1 ? obj("appId", "wx-stand-in", "partnerId", "1900000000", "prepayId", "wx-" + no,
                        "packageValue", "Sign=WXPay", "nonceStr", no, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "stand-in") : null,
                "aliPayInfo", channel == 2 ? obj("payInfo", "out_trade_no=" + no + "&total_amount=" + amount) : null,
                "chinaUnionPayInfo", channel == 3 ? obj("tn", "tn-" + no) : null);
    }

    private static int number(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    /** A recharge order as kept (orderNo, customerId, payChannel, orderStatus, the ladder's fields), or null. */
    public synchronized JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The newest recharge order, or null. */
    public synchronized JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonObject o : orders.values()) last = o;
        return last;
    }

    /** Test-only: the pay channel reports the order paid; its price and gift go to the balances once. */
    public synchronized void markPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || o.get("orderStatus").getAsInt() == 1) return;
        o.addProperty("orderStatus", 1);
        o.addProperty("payTime", System.currentTimeMillis());
        Map<Integer, BigDecimal> b = s.balances.computeIfAbsent(o.get("customerId").getAsLong(), c -> new ConcurrentHashMap<>());
        b.merge(1, new BigDecimal(o.get("price").getAsInt()).movePointLeft(2), BigDecimal::add);
        if (o.get("giftNum").getAsInt() > 0) b.merge(o.get("giftType").getAsInt(), new BigDecimal(o.get("giftNum").getAsInt()), BigDecimal::add);
    }
}
