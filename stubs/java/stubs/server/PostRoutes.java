package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.NOT_FOUND;
import static stubs.server.BackendServer.PARAMS_ERROR;
import static stubs.server.BackendServer.arr;
import static stubs.server.BackendServer.obj;

/**
 * Backend stand-in (not the real server): post detail, collect, delete, view report, comments and replies, and
 * publishing. Posts live in the shared store {@code s.posts} (feed bean fields, customerId = the author and the
 * arrays likedBy / collectedBy of customer ids, as CommunityRoutes keeps them, plus the detail's postContent,
 * postImages, share, views); comments and comment likes are kept here.
 * Installed by {@link BackendServer#start}.
 */
final class PostRoutes {
    private PostRoutes() {
    }

    /** Comments and replies, newest first; a reply has "parentId". */
    private static final class State {
        final List<JsonObject> comments = new ArrayList<>();
        final Map<Integer, Set<String>> commentLikes = new HashMap<>();
        int nextCommentId = 1;
    }

    static void install(BackendServer s) {
        State st = new State();
        s.route("POST", "/hlifeproxy/post/detail/v2.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject p = post(s, r, "id");
                JsonObject out = p.deepCopy();
                for (String hidden : List.of("likedBy", "collectedBy", "reactedBy2", "reactedBy3", "reactedBy4", "reactedBy5",
                        "notInterestedBy", "reportedBy")) out.remove(hidden);
                if (!out.has("postImages")) out.add("postImages", p.has("postImage") ? arr(p.get("postImage")) : arr());
                out.add("interactions", interactions(p));
                mine(out, p, me);
                out.addProperty("isCollect", has(p, "collectedBy", me));
                out.addProperty("collects", p.has("collectedBy") ? p.getAsJsonArray("collectedBy").size() : 0);
                out.addProperty("isAuthor", me.equals(str(p, "customerId")));
                return out;
            }
        });
        // The feed's like (type 1, CommunityRoutes) gains the detail's reactions 2-5 (one at a time per customer; a
        // like turned off clears them too) and not interested 7 / report 8.
        String interaction = "/hlifeproxy/post/interaction/v1.0";
        BackendServer.Handler like = s.handler("POST", interaction);
        if (like != null) s.route("POST", interaction, r -> {
            String me = s.requireLogin(r).customerId();
            int type = r.json != null && r.json.has("interactiveType") ? num(r.json, "interactiveType") : 1;
            boolean on = r.json == null || !r.json.has("interactiveValue") || num(r.json, "interactiveValue") == 1;
            if (type == 1) {
                Object out = like.handle(r);
                synchronized (s) {
                    JsonObject p = post(s, r, "postId");
                    if (!on) for (int t = 2; t <= 5; t++) set(p, "reactedBy" + t, me, false);
                    ((JsonObject) out).add("interactions", interactions(p));
                }
                return out;
            }
            synchronized (s) {
                JsonObject p = post(s, r, "postId");
                if (type >= 2 && type <= 5) {
                    for (int t = 2; t <= 5; t++) set(p, "reactedBy" + t, me, on && t == type);
                } else if (type == 7 || type == 8) {
                    set(p, type == 7 ? "notInterestedBy" : "reportedBy", me, true);
                } else {
                    throw new BackendServer.ApiFail(PARAMS_ERROR, "参数错误: interactiveType");
                }
                JsonObject out = obj("lovingCare", p.get("lovingCare"), "interactions", interactions(p));
                mine(out, p, me);
                return out;
            }
        });
        s.route("POST", "/hlifeproxy/post/view/report/v1.0", r -> {
            synchronized (s) {
                JsonObject p = post(s, r, "postId");
                p.addProperty("views", p.has("views") ? p.get("views").getAsInt() + 1 : 1);
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/collect/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                set(post(s, r, "postId"), "collectedBy", me, num(r.json, "collect") == 1);
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/delete/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject p = post(s, r, "id");
                if (!me.equals(str(p, "customerId"))) throw new BackendServer.ApiFail(PARAMS_ERROR, "只能删除自己的帖子");
                s.posts.remove(id(p));
                st.comments.removeIf(c -> c.get("postId").getAsInt() == id(p));
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/comment/list/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                int postId = id(post(s, r, "postId"));
                List<JsonObject> top = new ArrayList<>();
                for (JsonObject c : st.comments) {
                    if (c.get("postId").getAsInt() == postId && !c.has("parentId")) top.add(c);
                }
                JsonObject page = page(top, num(r.json, "page"), num(r.json, "pageSize"));
                for (JsonElement e : page.getAsJsonArray("data")) {
                    JsonObject c = e.getAsJsonObject();
                    mark(s, st, c, me);
                    c.add("reply", page(replies(st, c.get("commentId").getAsInt()), 1, num(r.json, "replyPageSize")));
                    for (JsonElement re : c.getAsJsonObject("reply").getAsJsonArray("data")) mark(s, st, re.getAsJsonObject(), me);
                }
                return page;
            }
        });
        s.route("POST", "/hlifeproxy/post/comment/replies/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject page = page(replies(st, num(r.json, "commentId")), num(r.json, "page"), num(r.json, "pageSize"));
                page.addProperty("currentPage", num(r.json, "page"));
                for (JsonElement re : page.getAsJsonArray("data")) mark(s, st, re.getAsJsonObject(), me);
                return page;
            }
        });
        s.route("POST", "/hlifeproxy/post/comment/add/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject p = post(s, r, "postId");
                String text = str(r.json, "comment");
                if (text == null || text.isBlank()) throw new BackendServer.ApiFail(PARAMS_ERROR, "评论内容不能为空");
                JsonObject author = account(s, me);
                JsonObject c = obj("commentId", st.nextCommentId++, "postId", id(p), "customerId", Integer.parseInt(me),
                        "commentType", num(r.json, "commentType"), "comment", text,
                        "customerName", author == null ? null : str(author, "customerName"),
                        "createTime", System.currentTimeMillis(), "like", 0);
                if (num(r.json, "commentType") == 1) {
                    JsonObject parent = comment(st, num(r.json, "commentId"));
                    if (parent == null || parent.has("parentId")) throw new BackendServer.ApiFail(NOT_FOUND, "评论不存在");
                    JsonObject to = account(s, str(r.json, "toCustomerId"));
                    c.addProperty("parentId", parent.get("commentId").getAsInt());
                    c.addProperty("toCustomerId", num(r.json, "toCustomerId"));
                    if (to != null) c.addProperty("toCustomerName", str(to, "customerName"));
                }
                st.comments.add(0, c);
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/comment/like/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject c = comment(st, num(r.json, "commentId"));
                if (c == null) throw new BackendServer.ApiFail(NOT_FOUND, "评论不存在");
                Set<String> who = st.commentLikes.computeIfAbsent(c.get("commentId").getAsInt(), k -> new HashSet<>());
                if (num(r.json, "like") == 1) who.add(me); else who.remove(me);
                c.addProperty("like", who.size());
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/comment/delete/v1.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                JsonObject c = comment(st, num(r.json, "commentId"));
                if (c == null) throw new BackendServer.ApiFail(NOT_FOUND, "评论不存在");
                if (!me.equals(str(c, "customerId"))) throw new BackendServer.ApiFail(PARAMS_ERROR, "只能删除自己的评论");
                int id = c.get("commentId").getAsInt();
                st.comments.removeIf(x -> x.get("commentId").getAsInt() == id || (x.has("parentId") && x.get("parentId").getAsInt() == id));
                return null;
            }
        });
        s.route("POST", "/hlifeproxy/post/submit/v2.0", r -> {
            String me = s.requireLogin(r).customerId();
            synchronized (s) {
                String title = str(r.json, "postTitle");
                if (title == null || title.isBlank() || title.length() > 20) throw new BackendServer.ApiFail(PARAMS_ERROR, "标题为1-20个字");
                if (!s.communities.containsKey(num(r.json, "communityId"))) throw new BackendServer.ApiFail(NOT_FOUND, "圈子不存在");
                JsonArray images = JsonParser.parseString(str(r.json, "postImages")).getAsJsonArray();
                if (images.isEmpty()) throw new BackendServer.ApiFail(PARAMS_ERROR, "请选择图片");
                int id = 1;
                for (int k : s.posts.keySet()) id = Math.max(id, k + 1);
                String name = str(r.json, "nickName") != null ? str(r.json, "nickName") : str(r.json, "customerName");
                s.posts.put(id, obj("id", id, "postTitle", title, "lovingCare", 0, "postImage", images.get(0),
                        "communityId", num(r.json, "communityId"), "interactiveType", 0, "interactiveValue", 0,
                        "publisherAvatar", str(r.json, "customerAvatar"), "publisherName", name,
                        "publishTime", System.currentTimeMillis(), "auditStatus", 0, "customerId", Integer.parseInt(me),
                        "postContent", str(r.json, "postContent"), "postImages", images, "likedBy", arr(), "collectedBy", arr()));
                return null;
            }
        });
    }

    private static JsonObject post(BackendServer s, BackendServer.Request r, String key) throws BackendServer.ApiFail {
        JsonObject p = s.posts.get(num(r.json, key));
        if (p == null) throw new BackendServer.ApiFail(NOT_FOUND, "帖子不存在");
        return p;
    }

    private static JsonObject comment(State st, int id) {
        for (JsonObject c : st.comments) if (c.get("commentId").getAsInt() == id) return c;
        return null;
    }

    /** Replies to a comment, newest first. */
    private static List<JsonObject> replies(State st, int commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (c.has("parentId") && c.get("parentId").getAsInt() == commentId) out.add(c);
        }
        return out;
    }

    /** One page of copies: total, page, pageSize, pageCount (= the page size, as the app's paging reads it), data. */
    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) data.add(all.get(i).deepCopy());
        return obj("total", all.size(), "page", page, "pageSize", size, "pageCount", size, "data", data);
    }

    /** Adds the caller's like and the author flags to a copied comment or reply. */
    private static void mark(BackendServer s, State st, JsonObject c, String me) {
        JsonObject p = s.posts.get(c.get("postId").getAsInt());
        String author = p == null ? null : str(p, "customerId");
        c.addProperty("isLike", st.commentLikes.getOrDefault(c.get("commentId").getAsInt(), Set.of()).contains(me));
        c.addProperty("isCustomerAuthor", str(c, "customerId").equals(author));
        if (c.has("toCustomerId")) c.addProperty("isToCustomerAuthor", str(c, "toCustomerId").equals(author));
    }

    /** Counts per interaction type: 1 = likes (lovingCare), 2-5 = reactions. */
    private static JsonArray interactions(JsonObject p) {
        JsonArray a = arr(obj("postInteractionType", 1, "value", p.has("lovingCare") ? p.get("lovingCare").getAsInt() : 0));
        for (int t = 2; t <= 5; t++) {
            a.add(obj("postInteractionType", t, "value", p.has("reactedBy" + t) ? p.getAsJsonArray("reactedBy" + t).size() : 0));
        }
        return a;
    }

    /** The caller's interaction: their reaction if any, else the like (type 1). */
    private static void mine(JsonObject out, JsonObject p, String me) {
        int type = 1;
        for (int t = 2; t <= 5; t++) if (has(p, "reactedBy" + t, me)) type = t;
        out.addProperty("interactiveType", type);
        out.addProperty("interactiveValue", type != 1 || has(p, "likedBy", me) ? 1 : 0);
    }

    private static boolean has(JsonObject o, String field, String customer) {
        JsonArray a = o.getAsJsonArray(field);
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(customer)) return true;
        return false;
    }

    private static void set(JsonObject o, String field, String customer, boolean on) {
        JsonArray a = o.getAsJsonArray(field);
        if (a == null) o.add(field, a = new JsonArray());
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(customer)) a.remove(i);
        if (on) a.add(Long.parseLong(customer));
    }

    private static JsonObject account(BackendServer s, String customerId) {
        for (JsonObject a : s.accounts.values()) if (a.get("customerId").getAsString().equals(customerId)) return a;
        return null;
    }

    private static int id(JsonObject p) {
        return p.get("id").getAsInt();
    }

    private static int num(JsonObject o, String key) throws BackendServer.ApiFail {
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiFail(PARAMS_ERROR, "参数错误: " + key);
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
