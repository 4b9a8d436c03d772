/*
 * Serves community and message endpoints from the post and circle maps shared on BackendServer,
 * which are locked on the server object, and from a message list kept here, which is locked on
 * this instance. Install seeds the sample data and then registers the routes. Post lists filter
 * the stored posts with a predicate, sort them by likes or by publish time, and cut one page,
 * rendering each post for the calling customer. Likes and subscriptions add or remove the caller's
 * id in an array, and the count moves only when that state actually changes. A read report marks
 * the reported message and every older one as read.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

/**
 * Backend stand-in (not the real server): community and messages endpoints (posts lists, circles, activities,
 * messages). Installed by {@link BackendServer#start}.
 *
 * State lives in the shared stores: a post in {@code s.posts} has the feed post bean's fields (id, postTitle,
 * lovingCare = like count, postImage, communityId, interactiveType, interactiveValue, publisherAvatar,
 * publisherName, publishTime, auditStatus) plus customerId (the author) and the arrays likedBy / collectedBy
 * (customer ids); interactiveType/interactiveValue are answered per caller (1/1 = the caller likes it). A circle
 * or activity in {@code s.communities} has the circle beans' fields (communityId, name, icon, cover, type 0 circle
 * / 1 activity, views, attentions) plus the array subscribers; an activity also has the activity detail fields.
 * Messages are kept here per customer.
 */
public final class CommunityRoutes {
    static final int CIRCLE = 0, ACTIVITY = 1;
    private static final String[] CATEGORY_NAMES = {"系统公告", "互动消息", "帖子通知"};

    private final BackendServer s;
    private final List<JsonObject> messages = new ArrayList<>();
    /** For tests: the next post list call of this tab type fails once (-1: none). */
    public static volatile int refuseListOnce = -1;

    private CommunityRoutes(BackendServer s) {
        this.s = s;
    }

    static void install(BackendServer s) {
        CommunityRoutes c = new CommunityRoutes(s);
        s.community = c;
        c.defaultData();
        c.routes();
    }

    /** For tests: a copy of the stored post, or null. */
    public static JsonObject post(BackendServer s, int id) {
        synchronized (s) {
            JsonObject p = s.posts.get(id);
            return p == null ? null : p.deepCopy();
        }
    }

    /** For tests: a copy of the stored circle or activity, or null. */
    public static JsonObject community(BackendServer s, int id) {
        synchronized (s) {
            JsonObject c = s.communities.get(id);
            return c == null ? null : c.deepCopy();
        }
    }

    /** For tests: adds or replaces a circle or activity (fields as in addCommunity, with subscribers); null removes it. */
    public static void putCommunity(BackendServer s, int id, JsonObject c) {
        synchronized (s) {
            if (c == null) s.communities.remove(id);
            else s.communities.put(id, c);
        }
    }

    private void routes() {
        s.route("POST", "/hlifeproxy/post/list/v2.0", r -> {
            long me = me(r);
            JsonArray ids = r.json == null ? null : r.json.getAsJsonArray("communityIds");
            int type = num(r.json, "type", 1);
            synchronized (s) {
                if (type == refuseListOnce) {
                    refuseListOnce = -1;
                    throw new BackendServer.ApiFail(BackendServer.SERVER_ERROR, "服务繁忙，请稍后再试");
                }
                List<Long> followed = new ArrayList<>();
                for (JsonObject c : s.communities.values()) if (has(c, "subscribers", me)) followed.add(id(c, "communityId"));
                Predicate<JsonObject> in = p -> {
                    if (ids != null && !ids.isEmpty()) return contains(ids, id(p, "communityId"));
                    return type != 0 || followed.contains(id(p, "communityId"));
                };
                return page(r, filter(in), type == 1 ? HOT : NEWEST, me);
            }
        });
        s.route("POST", "/hlifeproxy/post/detail/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                JsonObject p = s.posts.get(num(r.json, "id", -1));
                if (p == null) throw new BackendServer.ApiFail(BackendServer.NOT_FOUND, "帖子不存在");
                return view(p, me);
            }
        });
        s.route("POST", "/hlifeproxy/post/self/v1.0", r -> {
            long me = me(r);
            int type = num(r.json, "type", 0);
            synchronized (s) {
                String field = type == 1 ? "likedBy" : "collectedBy";
                return page(r, filter(p -> type == 0 ? id(p, "customerId") == me : has(p, field, me)), NEWEST, me);
            }
        });
        s.route("GET", "/hlifeproxy/post/self/summary/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                return obj("data", arr(obj("type", 0, "summary", filter(p -> id(p, "customerId") == me).size()),
                        obj("type", 1, "summary", filter(p -> has(p, "likedBy", me)).size()),
                        obj("type", 2, "summary", filter(p -> has(p, "collectedBy", me)).size())));
            }
        });
        s.route("POST", "/hlifeproxy/post/interaction/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                JsonObject p = s.posts.get(num(r.json, "postId", -1));
                if (p == null) throw new BackendServer.ApiFail(BackendServer.NOT_FOUND, "帖子不存在");
                if (num(r.json, "interactiveType", 1) == 1) {
                    boolean like = num(r.json, "interactiveValue", 1) == 1;
                    if (like != has(p, "likedBy", me)) {
                        set(p, "likedBy", me, like);
                        p.addProperty("lovingCare", num(p, "lovingCare", 0) + (like ? 1 : -1));
                    }
                }
                JsonObject v = view(p, me);
                return obj("lovingCare", v.get("lovingCare"), "interactiveType", 1, "interactiveValue",
                        v.get("interactiveValue"), "shares", 0,
                        "interactions", arr(obj("postInteractionType", 1, "value", v.get("lovingCare"))));
            }
        });
        s.route("POST", "/hlifeproxy/community/list/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                return page(r, circles(c -> true, me), null, me);
            }
        });
        s.route("POST", "/hlifeproxy/community/mine/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                return page(r, circles(c -> has(c, "subscribers", me), me), null, me);
            }
        });
        s.route("POST", "/hlifeproxy/community/detail/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                JsonObject c = community(r.json, "communityId");
                c.addProperty("views", num(c, "views", 0) + 1);
                JsonArray avatars = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("subscribers")) {
                    avatars.add(obj("avatarUrl", "avatar_" + e.getAsLong() + ".png", "isCurrentUser", e.getAsLong() == me));
                }
                JsonObject v = circle(c, me);
                v.addProperty("isSubscribe", has(c, "subscribers", me));
                v.add("avatars", avatars);
                return v;
            }
        });
        s.route("POST", "/hlifeproxy/community/subscribe/v1.0", r -> {
            long me = me(r);
            synchronized (s) {
                JsonObject c = community(r.json, "communityId");
                boolean on = num(r.json, "subscribe", 1) == 1;
                if (on != has(c, "subscribers", me)) {
                    set(c, "subscribers", me, on);
                    c.addProperty("attentions", num(c, "attentions", 0) + (on ? 1 : -1));
                }
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/community/posts/v1.0", this::circlePosts);
        s.route("POST", "/hlifeproxy/activity/posts/v1.0", this::circlePosts);
        s.route("POST", "/hlifeproxy/activity/plaza/v1.0", r -> {
            long me = me(r);
            int type = num(r.json, "type", 0);
            synchronized (s) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : s.communities.values()) {
                    long cid = id(c, "communityId");
                    if (num(c, "type", CIRCLE) != ACTIVITY) continue;
                    if (type == 1 && filter(p -> id(p, "communityId") == cid && id(p, "customerId") == me).isEmpty()) continue;
                    JsonObject v = circle(c, me);
                    v.addProperty("tag", c.has("tag") ? c.get("tag").getAsString() : "");
                    JsonArray avatars = new JsonArray();
                    for (JsonElement e : c.getAsJsonArray("subscribers")) avatars.add("avatar_" + e.getAsLong() + ".png");
                    v.add("avatars", avatars);
                    list.add(v);
                }
                return page(r, list, null, me);
            }
        });
        s.route("POST", "/hlifeproxy/activity/detail/v1.0", r -> {
            synchronized (s) {
                JsonObject c = community(r.json, "id");
                if (num(c, "type", CIRCLE) != ACTIVITY) throw new BackendServer.ApiFail(BackendServer.NOT_FOUND, "活动不存在");
                JsonObject v = c.deepCopy();
                v.remove("subscribers");
                return v;
            }
        });
        s.route("GET", "/hlifeproxy/message/firstcategory/list/v1.1", r -> {
            long me = me(r);
            synchronized (this) {
                JsonArray data = new JsonArray();
                for (int cat = 0; cat < CATEGORY_NAMES.length; cat++) {
                    List<JsonObject> mine = messages(me, cat);
                    JsonObject latest = mine.isEmpty() ? null : mine.get(0);
                    data.add(obj("firstCategory", cat, "firstCategoryName", CATEGORY_NAMES[cat],
                            "firstCategoryIcon", "msg_" + cat + ".png",
                            "latestMessage", latest == null ? "暂无消息" : latest.get("messageTitle").getAsString(),
                            "datetime", latest == null ? "" : latest.get("effectiveTime").getAsString(),
                            "unreadMessageNum", unread(me, cat)));
                }
                return obj("data", data);
            }
        });
        s.route("GET", "/hlifeproxy/message/secondcategory/list/v1.0", r -> {
            long me = me(r);
            int cat = r.intQuery("firstCategory");
            int page = Math.max(1, r.query("page") == null ? 1 : r.intQuery("page"));
            int size = r.query("pageSize") == null ? 20 : Math.max(1, r.intQuery("pageSize"));
            synchronized (this) {
                List<JsonObject> mine = messages(me, cat);
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                    JsonObject m = mine.get(i).deepCopy();
                    m.remove("customerId");
                    data.add(m);
                }
                return obj("data", data);
            }
        });
        s.route("POST", "/hlifeproxy/message/read/report/v1.0", r -> {
            long me = me(r);
            int cat = num(r.json, "firstCategory", -1);
            String id = r.json == null || !r.json.has("messageId") ? null : r.json.get("messageId").getAsString();
            synchronized (this) {
                // the screens report the newest message they showed: it and everything older count as read
                boolean seen = false;
                for (JsonObject m : messages(me, cat)) {
                    seen |= m.get("messageId").getAsString().equals(id);
                    if (seen) m.addProperty("read", true);
                }
                return obj("firstCategory", cat, "unreadMessageNum", unread(me, cat));
            }
        });
    }

    private Object circlePosts(BackendServer.Request r) throws BackendServer.ApiFail {
        long me = me(r);
        int type = num(r.json, "type", 0);
        synchronized (s) {
            long cid = id(community(r.json, "communityId"), "communityId");
            return page(r, filter(p -> id(p, "communityId") == cid && (type != 2 || id(p, "customerId") == me)),
                    type == 0 ? HOT : NEWEST, me);
        }
    }

    // ---- posts and circles as the caller sees them ----

    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject p) -> id(p, "publishTime")).reversed();
    private static final Comparator<JsonObject> HOT = Comparator.comparingLong((JsonObject p) -> id(p, "lovingCare")).reversed()
            .thenComparing(NEWEST);

    private List<JsonObject> filter(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.posts.values()) if (keep.test(p)) out.add(p);
        return out;
    }

    /** A post without the server-side arrays, with interactiveType/interactiveValue for the caller. */
    private static JsonObject view(JsonObject p, long me) {
        JsonObject v = p.deepCopy();
        v.remove("likedBy");
        v.remove("collectedBy");
        v.addProperty("interactiveType", 1);
        v.addProperty("interactiveValue", has(p, "likedBy", me) ? 1 : 0);
        return v;
    }

    /** Circles (type 0) the filter keeps, as list rows with images of their newest posts and status 1 when followed. */
    private List<JsonObject> circles(Predicate<JsonObject> keep, long me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.communities.values()) {
            if (num(c, "type", CIRCLE) == CIRCLE && keep.test(c)) out.add(circle(c, me));
        }
        return out;
    }

    private JsonObject circle(JsonObject c, long me) {
        long cid = id(c, "communityId");
        JsonArray images = new JsonArray();
        List<JsonObject> posts = filter(p -> id(p, "communityId") == cid && p.has("postImage"));
        posts.sort(NEWEST);
        for (JsonObject p : posts.subList(0, Math.min(3, posts.size()))) images.add(p.get("postImage"));
        return obj("communityId", cid, "name", c.get("name"), "icon", c.get("icon"), "cover", c.get("cover"),
                "type", c.get("type"), "views", c.get("views"), "attentions", c.get("attentions"), "images", images,
                "status", has(c, "subscribers", me) ? 1 : 0);
    }

    private JsonObject community(JsonObject body, String field) throws BackendServer.ApiFail {
        JsonObject c = s.communities.get(num(body, field, -1));
        if (c == null) throw new BackendServer.ApiFail(BackendServer.NOT_FOUND, "圈子不存在");
        return c;
    }

    /** One page ({page, pageSize, total, pageCount, data}) of a list; posts are sorted and shown as the caller sees them. */
    private static JsonObject page(BackendServer.Request r, List<JsonObject> list, Comparator<JsonObject> order, long me) {
        if (order != null) list.sort(order);
        int page = Math.max(1, num(r.json, "page", 1));
        int size = Math.max(1, num(r.json, "pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            data.add(order != null ? view(list.get(i), me) : list.get(i));
        }
        return obj("page", page, "pageSize", size, "total", list.size(), "pageCount", (list.size() + size - 1) / size,
                "data", data);
    }

    // ---- messages ----

    /** The customer's messages of one first category, newest first. */
    private List<JsonObject> messages(long me, int cat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            if (id(m, "customerId") == me && num(m, "firstCategory", -1) == cat) out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> m.get("effectiveTime").getAsString()).reversed());
        return out;
    }

    private int unread(long me, int cat) {
        int n = 0;
        for (JsonObject m : messages(me, cat)) if (!m.get("read").getAsBoolean()) n++;
        return n;
    }

    /** Adds a message for a customer (unread); secondCategory picks the row layout (0 placard, 1 reply, 2 notify, 3 text). */
    synchronized JsonObject addMessage(long customerId, int firstCategory, int secondCategory, String title, String content,
                                       long time) {
        JsonObject m = obj("messageId", "m" + (messages.size() + 1), "customerId", customerId, "messageTitle", title,
                "messageContent", content, "messageCover", "msg_cover.png",
                "effectiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)),
                "secondCategory", secondCategory, "secondCategoryName", title, "secondCategoryIcon", "msg_" + firstCategory + ".png",
                "firstCategory", firstCategory, "firstCategoryName", CATEGORY_NAMES[firstCategory],
                "firstCategoryIcon", "msg_" + firstCategory + ".png", "read", false, "jumpType", 0, "jumpContent", "");
        messages.add(m);
        return m;
    }

    // ---- default data ----

    private void defaultData() {
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        synchronized (s) {
            addCommunity(1, CIRCLE, "校园摄影", 120, 1001);
            addCommunity(2, CIRCLE, "美食分享", 86, 1001);
            addCommunity(3, CIRCLE, "考研交流", 240);
            addCommunity(4, CIRCLE, "二手市场", 65);
            JsonObject a = addCommunity(101, ACTIVITY, "校园摄影大赛", 300, 1001);
            a.add("id", a.get("communityId"));
            a.addProperty("title", "用镜头记录校园之美");
            a.addProperty("tag", "进行中");
            a.addProperty("activityType", 0);
            a.addProperty("activeIndex", 1);
            a.addProperty("introduceUrl", s.pageUrl("activity"));
            a.addProperty("showResult", 1);
            a.addProperty("tabName", "获奖名单");
            a.addProperty("winnerUrl", s.pageUrl("promotion"));
            JsonObject b = addCommunity(102, ACTIVITY, "校园歌手大赛", 150);
            b.add("id", b.get("communityId"));
            b.addProperty("title", "唱出你的声音");
            b.addProperty("tag", "报名中");
            b.addProperty("activityType", 0);
            b.addProperty("introduceUrl", s.pageUrl("activity"));
            b.addProperty("showResult", 0);

            addPost(1, 1, 1001, "张三", "图书馆的晚霞", 12, now - day, 1002, 1003);
            addPost(2, 1, 1002, "李同学", "操场上的银杏", 30, now - 2 * day, 1001);
            addPost(3, 2, 1003, "王同学", "食堂新出的麻辣烫", 8, now - 3 * day);
            addPost(4, 2, 1001, "张三", "自制提拉米苏", 5, now - 4 * day);
            addPost(5, 3, 1002, "李同学", "考研数学复习计划", 45, now - 5 * day).getAsJsonArray("collectedBy").add(1001);
            addPost(6, 4, 1003, "王同学", "出一辆自行车", 2, now - 6 * day);
            addPost(7, 101, 1001, "张三", "参赛作品：湖边日出", 20, now - 7 * day);
            addPost(8, 101, 1002, "李同学", "参赛作品：雪后教学楼", 16, now - 8 * day);
        }
        addMessage(1001, 0, 0, "新学期活动开始啦", "校园摄影大赛火热进行中，快来参加吧", now - 3 * day);
        addMessage(1001, 0, 3, "系统维护通知", "本周六凌晨系统维护两小时", now - 2 * day).addProperty("read", true);
        addMessage(1001, 1, 1, "李同学赞了你的帖子", "图书馆的晚霞", now - day);
        addMessage(1001, 1, 1, "王同学评论了你的帖子", "拍得真好看", now - day / 2);
        addMessage(1001, 2, 2, "你的帖子已通过审核", "自制提拉米苏", now - 4 * day);
    }

    private JsonObject addCommunity(long id, int type, String name, int attentions, long... subscribers) {
        JsonArray subs = new JsonArray();
        for (long c : subscribers) subs.add(c);
        JsonObject c = obj("communityId", id, "name", name, "icon", "community_" + id + ".png",
                "cover", "community_cover_" + id + ".png", "type", type, "views", attentions * 10,
                "attentions", attentions, "subscribers", subs);
        s.communities.put((int) id, c);
        return c;
    }

    private JsonObject addPost(int id, long communityId, long author, String name, String title, int likes, long time,
                               long... likedBy) {
        JsonArray liked = new JsonArray();
        for (long c : likedBy) liked.add(c);
        JsonObject p = obj("id", id, "postTitle", title, "lovingCare", likes,
                "postImage", obj("width", 300, "height", 400, "imageUrl", "post_" + id + ".png"),
                "communityId", communityId, "interactiveType", 1, "interactiveValue", 0,
                "publisherAvatar", "avatar_" + author + ".png", "publisherName", name, "publishTime", time,
                "auditStatus", 1, "customerId", author, "likedBy", liked, "collectedBy", new JsonArray());
        s.posts.put(id, p);
        return p;
    }

    // ---- JSON helpers ----

    /** The caller's customer id (the endpoints need login). */
    private long me(BackendServer.Request r) throws BackendServer.ApiFail {
        return Long.parseLong(s.requireLogin(r).customerId());
    }

    private static int num(JsonObject o, String name, int def) {
        JsonElement e = o == null ? null : o.get(name);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException x) {
            return def;
        }
    }

    private static long id(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    private static boolean contains(JsonArray a, long v) {
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsLong() == v) return true;
        return false;
    }

    private static boolean has(JsonObject o, String field, long customer) {
        JsonArray a = o.getAsJsonArray(field);
        return a != null && contains(a, customer);
    }

    private static void set(JsonObject o, String field, long customer, boolean on) {
        JsonArray a = o.getAsJsonArray(field);
        if (a == null) o.add(field, a = new JsonArray());
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsLong() == customer) a.remove(i);
        if (on) a.add(customer);
    }
}
