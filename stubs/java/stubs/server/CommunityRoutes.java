package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;

/** Backend stand-in (not the real server): community and messages endpoints (posts lists, circles, activities, messages). Installed by {@link BackendServer#start}. */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void install(BackendServer s) {
        // unread counts of the caller's messages by first category
        s.route("GET", "/hlifeproxy/message/firstcategory/list/v1.1", r -> {
            String customer = s.requireLogin(r).customerId();
            Map<Integer, JsonObject> byCategory = new TreeMap<>();
            synchronized (s) {
                for (JsonObject m : s.messages.values()) {
                    if (!m.get("customerId").getAsString().equals(customer)) continue;
                    JsonObject c = byCategory.computeIfAbsent(m.get("firstCategory").getAsInt(), k -> BackendServer.obj(
                            "firstCategory", k, "firstCategoryName", m.get("firstCategoryName").getAsString(),
                            "unreadMessageNum", 0));
                    c.addProperty("latestMessage", m.get("messageTitle").getAsString());
                    if (!m.get("read").getAsBoolean()) {
                        c.addProperty("unreadMessageNum", c.get("unreadMessageNum").getAsInt() + 1);
                    }
                }
            }
            JsonArray data = new JsonArray();
            byCategory.values().forEach(data::add);
            return BackendServer.obj("data", data);
        });
        // the caller's post counts: 0 published, 1 liked, 2 collected
        s.route("GET", "/hlifeproxy/post/self/summary/v1.0", r -> {
            String customer = s.requireLogin(r).customerId();
            int[] counts = new int[3];
            synchronized (s) {
                for (JsonObject p : s.posts.values()) {
                    if (p.has("customerId") && p.get("customerId").getAsString().equals(customer)) counts[0]++;
                    if (has(p, "likedBy", customer)) counts[1]++;
                    if (has(p, "collectedBy", customer)) counts[2]++;
                }
            }
            JsonArray data = new JsonArray();
            for (int type = 0; type < 3; type++) data.add(BackendServer.obj("summary", counts[type], "type", type));
            return BackendServer.obj("data", data);
        });
    }

    private static boolean has(JsonObject post, String list, String customer) {
        if (!post.has(list)) return false;
        for (JsonElement e : post.getAsJsonArray(list)) if (e.getAsString().equals(customer)) return true;
        return false;
    }
}
