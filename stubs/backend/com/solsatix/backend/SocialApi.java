// Part of the backend stand-in: chat messages, events, inspirations (likes, shares, comments) and
// partner invitations, as the screens that notifications open call them. The people of the seed
// ("socialUsers") are users like any other; what a user posts lives in that user's data:
// "messages" (sent), "events" (organised), "inspirations" (with their comments) and
// "partnerInvitations" (sent).
package com.solsatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.solsatix.backend.BackendStandIn.message;
import static com.solsatix.backend.BackendStandIn.ok;

final class SocialApi {
    private static final int PER_PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SocialApi() {
    }

    static void register(BackendStandIn b) {
        // ---- chat ----
        b.route("GET", "v1/conversations/message/{id}", true, r -> {
            BackendStandIn.User sender = owner(b, "messages", "idmessage", r.getInt("id", -1));
            JsonObject m = sender == null ? null : item(sender, "messages", "idmessage", r.getInt("id", -1));
            if (m == null || (sender != r.user && m.get("to").getAsInt() != r.user.id)) {
                return message(404, "This message does not exist.");
            }
            if (sender != r.user) markRead(m);
            return ok(messageJson(b, sender, m));
        });
        b.route("GET", "v1/conversations/user/{id}", true, r -> {
            BackendStandIn.User partner = b.users.get(r.getInt("id", -1));
            if (partner == null || partner == r.user) return message(404, "This user does not exist.");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : list(partner, "messages")) {
                if (e.getAsJsonObject().get("to").getAsInt() == r.user.id) all.add(markRead(e.getAsJsonObject()));
            }
            for (JsonElement e : list(r.user, "messages")) {
                if (e.getAsJsonObject().get("to").getAsInt() == partner.id) all.add(e.getAsJsonObject());
            }
            all.sort((x, y) -> y.get("idmessage").getAsInt() - x.get("idmessage").getAsInt());  // newest first
            JsonArray items = new JsonArray();
            for (JsonObject m : all) {
                items.add(messageJson(b, m.get("to").getAsInt() == r.user.id ? partner : r.user, m));
            }
            return ok(page(items, last(r, "page", 1), last(r, "per-page", PER_PAGE)));
        });
        b.route("POST", "v1/conversations/message", true, r -> {
            BackendStandIn.User partner = b.users.get(r.getInt("partner", -1));
            String text = r.get("message");
            if (partner == null || partner == r.user) return AccountApi.invalid("partner", "This user does not exist.");
            if (text == null || text.trim().isEmpty()) return AccountApi.invalid("message", "Message cannot be blank.");
            return ok(messageJson(b, r.user, send(b, r.user, partner, text.trim(), now())));
        });

        // ---- events ----
        b.route("GET", "v1/events/{id}", true, r -> event(b, r, 0));
        b.route("POST", "v1/events/going/{id}", true, r -> {
            if (r.user.status == 0) return message(403, "Please confirm your e-mail address to join events.");
            return event(b, r, 1);
        });
        b.route("DELETE", "v1/events/going/{id}", true, r -> event(b, r, -1));

        // ---- inspirations ----
        b.route("GET", "v1/inspirations/{id}", true, r -> inspiration(b, r, "viewedBy", true));
        b.route("POST", "v1/inspirations/like/{id}", true, r -> inspiration(b, r, "likedBy", true));
        b.route("DELETE", "v1/inspirations/like/{id}", true, r -> inspiration(b, r, "likedBy", false));
        b.route("POST", "v1/inspirations/share/{id}", true, r -> inspiration(b, r, "sharedBy", true));
        b.route("DELETE", "v1/inspirations/share/{id}", true, r -> inspiration(b, r, "sharedBy", false));
        b.route("DELETE", "v1/inspirations/{id}", true, r -> {
            int id = r.getInt("id", -1);
            BackendStandIn.User author = owner(b, "inspirations", "idinspiration", id);
            if (author == null) return message(404, "This inspiration does not exist.");
            if (author != r.user) return message(403, "You can only delete your own inspirations.");
            list(author, "inspirations").remove(item(author, "inspirations", "idinspiration", id));
            return message(200, "The inspiration was deleted.");
        });
        b.route("GET", "v1/inspiration/comments/post/{id}", true, r -> {
            int id = r.getInt("id", -1);
            BackendStandIn.User author = owner(b, "inspirations", "idinspiration", id);
            if (author == null) return message(404, "This inspiration does not exist.");
            JsonArray comments = item(author, "inspirations", "idinspiration", id).getAsJsonArray("comments"), items = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) items.add(commentJson(b, comments.get(i).getAsJsonObject()));  // newest first
            return ok(page(items, last(r, "page", 1), last(r, "per-page", PER_PAGE)));
        });
        b.route("POST", "v1/inspiration/comments", true, r -> {
            int id = r.getInt("inspiration", -1);
            String content = r.get("content");
            BackendStandIn.User author = owner(b, "inspirations", "idinspiration", id);
            if (author == null) return message(404, "This inspiration does not exist.");
            if (r.user.status == 0) return message(403, "Please confirm your e-mail address to comment.");
            if (content == null || content.trim().isEmpty()) return AccountApi.invalid("content", "Comment cannot be blank.");
            JsonObject c = comment(b, r.user, content.trim(), now());
            item(author, "inspirations", "idinspiration", id).getAsJsonArray("comments").add(c);
            return BackendStandIn.json(201, commentJson(b, c));
        });

        // ---- partner invitation ----
        b.route("PUT", "v1/payment/invitation/accept/{id}", true, r -> {
            int id = r.getInt("id", -1);
            boolean exists = false;
            BackendStandIn.User from = null;
            JsonObject inv = null;
            for (BackendStandIn.User u : b.users.values()) {  // ids count per inviter: match the e-mail too
                for (JsonElement e : list(u, "partnerInvitations")) {
                    if (e.getAsJsonObject().get("id").getAsInt() != id) continue;
                    exists = true;
                    if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(r.user.email)) {
                        from = u;
                        inv = e.getAsJsonObject();
                    }
                }
            }
            if (!exists) return message(404, "This invitation does not exist.");
            if (inv == null) return message(403, "This invitation was sent to another e-mail address.");
            if (!inv.has("accepted")) {
                inv.addProperty("accepted", now());
                inv.addProperty("acceptedBy", r.user.id);
                r.user.data.addProperty("partner", from.id);
            }
            return message(200, "You accepted the invitation of " + from.fullname + ".");
        });
    }

    /** Creates the seed's people and what they posted; call after the users were cleared. */
    static void seedUsers(BackendStandIn b) {
        for (JsonElement e : b.seed.getAsJsonArray("socialUsers")) {
            JsonObject o = e.getAsJsonObject();
            BackendStandIn.User u = b.addUser(str(o, "username"), str(o, "email"), str(o, "password"));
            u.fullname = str(o, "fullname");
            u.photo = str(o, "photo");
            u.description = str(o, "description");
        }
        for (JsonElement e : b.seed.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject(), ev = new JsonObject();
            ev.add("idevent", o.get("id"));
            for (String k : new String[]{"title", "address", "city", "description", "image"}) ev.add(k, o.get(k));
            ev.addProperty("date", LocalDate.now().plusDays(o.get("inDays").getAsInt()) + " " + str(o, "time"));
            ev.add("going", ids(b, o.getAsJsonArray("going")));
            WorkoutApi.list(b.findUser(str(o, "author")), "events").add(ev);
        }
        for (JsonElement e : b.seed.getAsJsonArray("inspirations")) {
            JsonObject o = e.getAsJsonObject(), in = new JsonObject();
            in.add("idinspiration", o.get("id"));
            in.add("image", o.get("image"));
            in.addProperty("created", ago(o));
            for (String k : new String[]{"likedBy", "sharedBy", "viewedBy"}) in.add(k, ids(b, o.getAsJsonArray(k)));
            in.add("comments", new JsonArray());
            WorkoutApi.list(b.findUser(str(o, "author")), "inspirations").add(in);
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                in.getAsJsonArray("comments").add(comment(b, b.findUser(str(co, "author")), str(co, "content"), ago(co)));
            }
        }
        for (JsonElement e : b.seed.getAsJsonArray("conversations")) {
            JsonArray between = e.getAsJsonObject().getAsJsonArray("between");
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                String from = str(o, "from"), to = between.get(0).getAsString().equals(from) ? between.get(1).getAsString() : between.get(0).getAsString();
                send(b, b.findUser(from), b.findUser(to), str(o, "text"), ago(o)).add("idmessage", o.get("id"));
            }
        }
        for (JsonElement e : b.seed.getAsJsonArray("partnerInvitations")) {
            JsonObject o = e.getAsJsonObject(), inv = new JsonObject();
            inv.add("id", o.get("id"));
            inv.add("email", o.get("email"));
            inv.addProperty("sent", ago(o).substring(0, 10));
            WorkoutApi.list(b.findUser(str(o, "from")), "partnerInvitations").add(inv);
        }
    }

    // ---- events and inspirations ----

    /** An event as the viewer sees it, after the viewer joined (1), left (-1) or just looked (0). */
    private static BackendStandIn.Reply event(BackendStandIn b, BackendStandIn.Request r, int change) {
        int id = r.getInt("id", -1);
        BackendStandIn.User author = owner(b, "events", "idevent", id);
        if (author == null) return message(404, "This event does not exist.");
        JsonObject ev = item(author, "events", "idevent", id);
        if (change != 0) mark(ev.getAsJsonArray("going"), r.user.id, change > 0);
        JsonObject o = new JsonObject();
        o.addProperty("idevent", ev.get("idevent").getAsString());
        o.addProperty("authorId", String.valueOf(author.id));
        o.addProperty("authorName", author.fullname);
        for (String k : new String[]{"title", "date", "address", "city", "description", "image"}) o.add(k, ev.get(k));
        o.addProperty("peopleGoing", String.valueOf(ev.getAsJsonArray("going").size()));
        o.addProperty("isGoing", flag(ev.getAsJsonArray("going"), r.user.id));
        return ok(o);
    }

    /** Adds the viewer to (or removes from) one of the inspiration's sets, then answers it as seen. */
    private static BackendStandIn.Reply inspiration(BackendStandIn b, BackendStandIn.Request r, String set, boolean add) {
        int id = r.getInt("id", -1);
        BackendStandIn.User author = owner(b, "inspirations", "idinspiration", id);
        if (author == null) return message(404, "This inspiration does not exist.");
        JsonObject in = item(author, "inspirations", "idinspiration", id);
        if (!set.equals("viewedBy") || author != r.user) mark(in.getAsJsonArray(set), r.user.id, add);
        JsonObject o = new JsonObject();
        o.addProperty("idinspiration", in.get("idinspiration").getAsString());
        o.addProperty("authorId", String.valueOf(author.id));
        o.addProperty("authorName", author.fullname);
        o.addProperty("authorPhoto", author.photo);
        o.add("image", in.get("image"));
        o.add("created", in.get("created"));
        o.addProperty("views", String.valueOf(in.getAsJsonArray("viewedBy").size()));
        o.addProperty("likes", String.valueOf(in.getAsJsonArray("likedBy").size()));
        o.addProperty("shares", String.valueOf(in.getAsJsonArray("sharedBy").size()));
        o.addProperty("isLiked", flag(in.getAsJsonArray("likedBy"), r.user.id));
        o.addProperty("isShared", flag(in.getAsJsonArray("sharedBy"), r.user.id));
        return ok(o);
    }

    private static JsonObject comment(BackendStandIn b, BackendStandIn.User author, String content, String created) {
        int max = 0;
        for (BackendStandIn.User u : b.users.values()) {
            for (JsonElement in : list(u, "inspirations")) max = Math.max(max, maxId(in.getAsJsonObject().getAsJsonArray("comments"), "id"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", max + 1);
        c.addProperty("authorId", author.id);
        c.addProperty("content", content);
        c.addProperty("created", created);
        return c;
    }

    private static JsonObject commentJson(BackendStandIn b, JsonObject c) {
        BackendStandIn.User author = b.users.get(c.get("authorId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("authorId", c.get("authorId").getAsString());
        o.addProperty("authorName", author == null ? "" : author.fullname);
        o.addProperty("authorPhoto", author == null ? "" : author.photo);
        o.add("content", c.get("content"));
        o.add("created", c.get("created"));
        return o;
    }

    // ---- messages ----

    private static JsonObject send(BackendStandIn b, BackendStandIn.User from, BackendStandIn.User to, String text, String created) {
        int max = 0;
        for (BackendStandIn.User u : b.users.values()) max = Math.max(max, maxId(list(u, "messages"), "idmessage"));
        JsonObject m = new JsonObject();
        m.addProperty("idmessage", max + 1);
        m.addProperty("to", to.id);
        m.addProperty("content", text);
        m.addProperty("created", created);
        m.addProperty("readStatus", "0");
        WorkoutApi.list(from, "messages").add(m);
        return m;
    }

    private static JsonObject markRead(JsonObject m) {
        if (!"1".equals(m.get("readStatus").getAsString())) {
            m.addProperty("readStatus", "1");
            m.addProperty("readTime", now());
        }
        return m;
    }

    private static JsonObject messageJson(BackendStandIn b, BackendStandIn.User sender, JsonObject m) {
        BackendStandIn.User receiver = b.users.get(m.get("to").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("idmessage", m.get("idmessage").getAsString());
        o.add("content", m.get("content"));
        o.addProperty("senderId", String.valueOf(sender.id));
        o.addProperty("senderName", sender.fullname);
        o.addProperty("senderPhoto", sender.photo);
        o.addProperty("receiverId", String.valueOf(receiver.id));
        o.addProperty("receiverName", receiver.fullname);
        o.addProperty("receiverPhoto", receiver.photo);
        o.add("readStatus", m.get("readStatus"));
        o.add("readTime", m.get("readTime"));
        o.add("created", m.get("created"));
        return o;
    }

    // ---- helpers ----

    /** The user whose data list holds the item with this id, or null. */
    private static BackendStandIn.User owner(BackendStandIn b, String list, String idKey, int id) {
        for (BackendStandIn.User u : b.users.values()) {
            if (item(u, list, idKey, id) != null) return u;
        }
        return null;
    }

    private static JsonObject item(BackendStandIn.User u, String list, String idKey, int id) {
        for (JsonElement e : list(u, list)) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's list under this key; an empty one, not kept, if there is none (WorkoutApi.list keeps it). */
    static JsonArray list(BackendStandIn.User u, String key) {
        return u.data.has(key) ? u.data.getAsJsonArray(key) : new JsonArray();
    }

    static int maxId(JsonArray a, String idKey) {
        int max = 0;
        for (JsonElement e : a) max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
        return max;
    }

    /** Puts the user id in the set or takes it out. */
    private static void mark(JsonArray set, int userId, boolean in) {
        for (int i = set.size() - 1; i >= 0; i--) {
            if (set.get(i).getAsInt() == userId) set.remove(i);
        }
        if (in) set.add(userId);
    }

    private static String flag(JsonArray set, int userId) {
        for (JsonElement e : set) {
            if (e.getAsInt() == userId) return "1";
        }
        return "0";
    }

    /** A page of a list: {"items": [...], "meta": {totalCount, pageCount, currentPage}}. */
    static JsonObject page(JsonArray all, int page, int perPage) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(all.size(), page * perPage); i++) items.add(all.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", String.valueOf(all.size()));
        meta.addProperty("pageCount", (all.size() + perPage - 1) / perPage);
        meta.addProperty("currentPage", page);
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.add("meta", meta);
        return o;
    }

    /** A number the query may repeat (the comments call sends "page" twice): the last one counts. */
    private static int last(BackendStandIn.Request r, String name, int fallback) {
        List<String> v = r.all(name);
        try {
            return v.isEmpty() ? fallback : Math.max(1, Integer.parseInt(v.get(v.size() - 1).trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray ids(BackendStandIn b, JsonArray usernames) {
        JsonArray a = new JsonArray();
        for (JsonElement e : usernames) a.add(b.findUser(e.getAsString()).id);
        return a;
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static String ago(JsonObject o) {
        return LocalDateTime.now().minusHours(o.get("hoursAgo").getAsInt()).format(TIME);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
