package stubs.server;

import com.google.gson.JsonArray;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/** Backend stand-in (not the real server): balances, recharge ladders, recharge and pay orders. Installed by {@link BackendServer#start}. */
final class PayRoutes {
    private PayRoutes() {
    }

    /** Money types (the app's MoneyEnum) with their names and the service each bean type pays for (0 = any). */
    private static final Object[][] MONEY = {{1, "余额", 0}, {2, "通用豆", 0}, {3, "洗衣豆", 1}, {4, "饮水豆", 3},
            {5, "吹风豆", 5}, {6, "洗浴豆", 6}};

    static void install(BackendServer s) {
        s.route("GET", "/hlifetrade/mine/balance/v1.0", r -> {
            String customer = s.requireLogin(r).customerId();
            JsonArray data = new JsonArray();
            synchronized (s) {
                Map<Integer, BigDecimal> mine = s.balances.getOrDefault(customer, Map.of());
                for (Object[] m : MONEY) {
                    BigDecimal amount = mine.getOrDefault((Integer) m[0], BigDecimal.ZERO);
                    data.add(BackendServer.obj("serviceId", m[2], "serviceName", m[1],
                            "moneyStr", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "moneyType", m[0]));
                }
            }
            return BackendServer.obj("data", data);
        });
    }
}
