/*
 * Stand-in for the app's server (test and local use only): chats and messages, over HTTP
 * (v5/messages, v5/chat/contacts, v5/contacts) and over the chat websocket, which speaks
 * Phoenix-channel frames {"topic","event","payload","ref"} (arrays [join_ref,ref,topic,event,
 * payload] are answered in kind): phx_join on "messages:<user id>" with the session token,
 * heartbeat, message_sent, message_read, fetch_badges, all_dialogs, conversation_delete;
 * pushed events: message_received, new_badges.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class ChatHandler implements Handler {
    private final Store s;
    /** user id -> open sockets joined to that user's channel. */
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();

    ChatHandler(Store s) {
        this.s = s;
    }

    // ---- HTTP ----

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "v5/messages")) return dialogs(r);
        if (r.is("GET", "v5/messages/*")) return conversation(r, r.seg(2));
        if (r.is("PUT", "v5/messages/*/read")) {
            markRead(r.user(), r.seg(2));
            return conversation(r, r.seg(2));
        }
        if (r.is("POST", "v5/messages/job")) return jobMessage(r);
        if (r.is("GET", "v5/chat/contacts")) return contacts(r);
        if (r.is("GET", "v5/contacts/*")) {
            boolean done = s.contacted(r.user(), r.seg(2));
            return Req.ok(Json.obj("already_contacted", done, "categories_balance", new JsonArray()));
        }
        return null;
    }

    private boolean visible(JsonObject m, String me) {
        return !Json.list(m, "hidden_for").contains(new JsonPrimitive(me));
    }

    private static String other(JsonObject m, String me) {
        return me.equals(Json.str(m, "sender_id")) ? Json.str(m, "recipient_id") : Json.str(m, "sender_id");
    }

    private List<JsonObject> between(String me, String other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.messages) {
            if (visible(m, me) && ((me.equals(Json.str(m, "sender_id")) && other.equals(Json.str(m, "recipient_id")))
                    || (other.equals(Json.str(m, "sender_id")) && me.equals(Json.str(m, "recipient_id"))))) out.add(m);
        }
        return out;
    }

    private int unreadFrom(String me, String other) {
        int n = 0;
        for (JsonObject m : between(me, other)) if (me.equals(Json.str(m, "recipient_id")) && !Json.bool(m, "read")) n++;
        return n;
    }

    static String conversationId(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    /** dialogs.Message. */
    JsonObject messageView(JsonObject m) {
        JsonObject o = Json.copy(m, new JsonObject(), "id", "body", "created_at", "sender_id", "recipient_id", "uid",
                "conversation_id", "system_event_type", "prev_message_id");
        o.addProperty("read", Json.bool(m, "read"));
        o.add("sender", s.person(Json.str(m, "sender_id")));
        o.add("recipient", s.person(Json.str(m, "recipient_id")));
        JsonObject j = Json.str(m, "job_id") == null ? null : s.jobs.get(Json.str(m, "job_id"));
        if (j != null) o.add("job", s.jobForCandidate(j, Json.str(m, "recipient_id")));
        return o;
    }

    private List<String> partners(String me, boolean unreadOnly) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : s.messages) {
            if (visible(m, me) && (me.equals(Json.str(m, "sender_id")) || me.equals(Json.str(m, "recipient_id")))) last.put(other(m, me), m);
        }
        List<String> ids = new ArrayList<>(last.keySet());
        if (unreadOnly) ids.removeIf(id -> unreadFrom(me, id) == 0);
        ids.sort(Comparator.comparing((String id) -> Long.parseLong(Json.str(last.get(id), "id"))).reversed());
        return ids;
    }

    private MockResponse dialogs(Req r) {
        String me = r.user();
        List<JsonObject> out = new ArrayList<>();
        int fresh = 0;
        for (String other : partners(me, "unread".equals(r.q("scope")))) {
            List<JsonObject> ms = between(me, other);
            JsonObject m = messageView(ms.get(ms.size() - 1));
            int unread = unreadFrom(me, other);
            m.addProperty("new", unread);
            fresh += unread;
            out.add(m);
        }
        return Req.ok(Json.obj("messages", Store.page(out, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", out.size(), "new", fresh)));
    }

    private MockResponse conversation(Req r, String other) {
        String me = r.user();
        s.user(other);
        List<JsonObject> ms = between(me, other);
        String before = r.q("message_id");
        int per = r.qi("per_page", 50);
        JsonArray out = new JsonArray();
        for (int i = ms.size() - 1; i >= 0 && out.size() < per; i--) {
            JsonObject m = ms.get(i);
            if (before != null && Long.parseLong(Json.str(m, "id")) >= Long.parseLong(before)) continue;
            out.add(messageView(m));
        }
        boolean contacted = s.contacted(me, other) || s.contacted(other, me);
        return Req.ok(Json.obj("messages", out, "meta", Json.obj("total", ms.size(), "new", unreadFrom(me, other),
                "already_contacted", contacted, "contact_bought", false, "contact_used", contacted)));
    }

    void markRead(String me, String other) {
        for (JsonObject m : between(me, other)) {
            if (me.equals(Json.str(m, "recipient_id"))) m.addProperty("read", true);
        }
    }

    /** Stores a message from one user to another and pushes it to the recipient's sockets. */
    JsonObject send(String from, String to, String body, String uid, String jobId, String systemEvent) {
        s.user(to);
        List<JsonObject> prev = between(from, to);
        JsonObject m = Json.obj("id", s.nextId(), "sender_id", from, "recipient_id", to, "body", body,
                "created_at", Json.now(), "uid", uid, "read", false, "conversation_id", conversationId(from, to),
                "job_id", jobId, "system_event_type", systemEvent,
                "prev_message_id", prev.isEmpty() ? null : Json.str(prev.get(prev.size() - 1), "id"));
        s.messages.add(m);
        push(to, "message_received", messageView(m));
        pushBadges(to);
        return m;
    }

    private MockResponse jobMessage(Req r) {
        String me = r.user();
        JsonObject j = s.job(Json.str(r.body, "job_id"));
        if (!me.equals(Json.str(j, "recruiter_id"))) throw Req.fail(403, "forbidden", "Это не ваша вакансия");
        String candidate = Json.str(r.body, "candidate_id");
        JsonObject m = send(me, candidate, "Приглашаем на вакансию «" + Json.str(j, "title") + "»", null, Json.str(j, "id"), "job_invitation");
        return Req.ok(messageView(m));
    }

    private MockResponse contacts(Req r) {
        String me = r.user();
        int start = r.qi("start_id", 0);
        int limit = r.qi("limit", 20);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            String cid = Json.str(u, "id");
            if (!s.isRecruiter(u) && s.contacted(me, cid)) {
                all.add(Json.obj("id", cid, "type", "contact", "attributes", Json.obj("id", Long.parseLong(cid), "group_id", 0,
                        "candidate_id", Integer.parseInt(cid), "recruiter_id", Integer.parseInt(me), "author_id", Integer.parseInt(cid),
                        "candidate_phone", Json.str(u, "phone"), "candidate_first_name", Json.str(u, "first_name"),
                        "candidate_last_name", Json.str(u, "last_name"))));
            }
        }
        JsonArray data = new JsonArray();
        String lastId = null;
        for (JsonObject c : all) {
            if (Integer.parseInt(Json.str(c, "id")) > start && data.size() < limit) {
                data.add(c);
                lastId = Json.str(c, "id");
            }
        }
        JsonObject meta = Json.obj("total", all.size(), "size", data.size());
        meta.add("last_id", lastId == null ? JsonNull.INSTANCE : Json.el(Integer.parseInt(lastId)));
        return Req.ok(Json.obj("data", data, "meta", meta));
    }

    // ---- websocket ----

    MockResponse upgrade(Req r) {
        String urlToken = r.q("token");
        return new MockResponse().withWebSocketUpgrade(new Conn(urlToken));
    }

    /** Sends an event to every socket joined to the user's channel. */
    void push(String userId, String event, JsonObject payload) {
        for (WebSocket ws : sockets.getOrDefault(userId, Set.of())) {
            // Pushes always go out as object frames, even to a socket whose client sent array
            // frames, unlike Phoenix's V2 serializer, which encodes every message to such a
            // socket, pushes included, as a [join_ref, ref, topic, event, payload] array.
            ws.send(frame(false, null, null, "messages:" + userId, event, payload));
        }
    }

    void pushBadges(String userId) {
        if (userId != null && sockets.containsKey(userId)) push(userId, "new_badges", s.badges(userId));
    }

    static String frame(boolean array, String joinRef, String ref, String topic, String event, JsonElement payload) {
        if (array) {
            JsonArray a = new JsonArray();
            a.add(joinRef == null ? JsonNull.INSTANCE : Json.el(joinRef));
            a.add(ref == null ? JsonNull.INSTANCE : Json.el(ref));
            a.add(topic);
            a.add(event);
            a.add(payload);
            return a.toString();
        }
        JsonObject o = Json.obj("topic", topic, "event", event, "payload", payload);
        o.add("ref", ref == null ? JsonNull.INSTANCE : Json.el(ref));
        return o.toString();
    }

    private final class Conn extends WebSocketListener {
        private final String urlToken;
        private String userId;

        Conn(String urlToken) {
            this.urlToken = urlToken;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            StubServer.LOG.info("chat socket opened");
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            boolean array = text.trim().startsWith("[");
            String joinRef = null;
            String ref;
            String topic;
            String event;
            JsonObject payload;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (array) {
                    JsonArray a = e.getAsJsonArray();
                    joinRef = a.get(0).isJsonNull() ? null : a.get(0).getAsString();
                    ref = a.get(1).isJsonNull() ? null : a.get(1).getAsString();
                    topic = a.get(2).getAsString();
                    event = a.get(3).getAsString();
                    payload = a.get(4).isJsonObject() ? a.get(4).getAsJsonObject() : new JsonObject();
                } else {
                    JsonObject o = e.getAsJsonObject();
                    ref = Json.str(o, "ref");
                    topic = Json.str(o, "topic");
                    event = Json.str(o, "event");
                    payload = Json.sub(o, "payload");
                }
            } catch (RuntimeException ex) {
                StubServer.LOG.warning("bad chat frame: " + text);
                return;
            }
            JsonObject reply;
            synchronized (s) {
                try {
                    reply = Json.obj("status", "ok", "response", handleEvent(ws, topic, event, payload));
                } catch (Req.Fail f) {
                    reply = Json.obj("status", f.type.equals("already_present") ? "already_present" : "error",
                            "response", f.body != null ? f.body : Json.obj("reason", f.getMessage()));
                }
            }
            ws.send(frame(array, joinRef, ref, topic, "phx_reply", reply));
        }

        private JsonObject handleEvent(WebSocket ws, String topic, String event, JsonObject p) {
            if ("phoenix".equals(topic) && "heartbeat".equals(event)) return new JsonObject();
            if ("phx_join".equals(event)) {
                String token = Json.str(p, "token") != null ? Json.str(p, "token") : urlToken;
                String user = token == null ? null : s.userForToken(token);
                if (user == null || !topic.equals("messages:" + user)) throw new Req.Fail(401, "unauthorized", "unauthorized");
                userId = user;
                sockets.computeIfAbsent(user, k -> new CopyOnWriteArraySet<>()).add(ws);
                return new JsonObject();
            }
            if (userId == null || !topic.equals("messages:" + userId)) throw new Req.Fail(401, "unauthorized", "join first");
            switch (event) {
                case "phx_leave":
                    // After a leave, only the ok reply is sent. Phoenix also follows it with a
                    // phx_close event on the topic, which this stub never sends.
                    forget(userId, ws);
                    return new JsonObject();
                case "message_sent": {
                    String uid = Json.str(p, "uid");
                    for (JsonObject m : s.messages) {
                        if (uid != null && uid.equals(Json.str(m, "uid")) && userId.equals(Json.str(m, "sender_id"))) {
                            Req.Fail f = new Req.Fail(409, "already_present", "already_present");
                            f.body = Json.obj("uid", uid, "message_id", Json.str(m, "id"));
                            throw f;
                        }
                    }
                    String to = Json.str(p, "recipient_id");
                    String body = Json.str(p, "body");
                    if (to == null || body == null || body.isBlank()) throw new Req.Fail(422, "invalid", "recipient_id and body required");
                    JsonObject m = send(userId, to, body, uid, null, null);
                    JsonObject resp = Json.copy(m, new JsonObject(), "uid", "conversation_id", "recipient_id", "body", "created_at", "id");
                    resp.addProperty("message_id", Json.str(m, "id"));
                    resp.add("badges", s.badges(userId));
                    return resp;
                }
                case "message_read": {
                    String other = firstOf(p, "collocutor_id", "sender_id", "user_id", "recipient_id");
                    if (other != null) markRead(userId, other);
                    pushBadges(other);
                    return Json.obj("badges", s.badges(userId));
                }
                case "fetch_badges":
                    return Json.obj("badges", s.badges(userId));
                case "all_dialogs": {
                    JsonArray out = new JsonArray();
                    List<String> ids = partners(userId, "unread".equals(Json.str(p, "scope")));
                    int page = (int) Json.num(p, "page", 1);
                    int per = (int) Json.num(p, "per_page", 20);
                    for (int i = Math.max(page - 1, 0) * per; i < Math.min(ids.size(), Math.max(page, 1) * per); i++) out.add(dialog(ids.get(i)));
                    return Json.obj("dialogs", out, "badges", s.badges(userId));
                }
                case "conversation_delete": {
                    String other = firstOf(p, "collocutor_id", "recipient_id", "user_id");
                    if (other != null) {
                        for (JsonObject m : between(userId, other)) {
                            JsonArray hidden = Json.list(m, "hidden_for");
                            hidden.add(userId);
                            m.add("hidden_for", hidden);
                        }
                    }
                    return Json.obj("badges", s.badges(userId));
                }
                default:
                    throw new Req.Fail(404, "unknown_event", "unknown event " + event);
            }
        }

        /** dialogs.Dialog with the other user. */
        private JsonObject dialog(String other) {
            List<JsonObject> ms = between(userId, other);
            JsonObject last = ms.get(ms.size() - 1);
            JsonObject p = s.person(other);
            JsonObject d = Json.copy(p, new JsonObject(), "first_name", "last_name", "company_name", "company_verified");
            d.addProperty("id", Integer.parseInt(other));
            d.addProperty("name", UserHandler.fullName(s.users.getOrDefault(other, new JsonObject())));
            if (p.has("avatar")) d.add("collocutor_avatar", p.get("avatar"));
            JsonObject lm = Json.copy(last, new JsonObject(), "id", "body", "created_at", "sender_id", "recipient_id", "uid", "system_event_type");
            lm.addProperty("read", Json.bool(last, "read"));
            lm.add("sender", Json.copy(s.person(Json.str(last, "sender_id")), new JsonObject(), "id", "first_name", "last_name", "avatar"));
            lm.add("recipient", Json.copy(s.person(Json.str(last, "recipient_id")), new JsonObject(), "id", "first_name", "last_name", "avatar"));
            d.add("last_message", lm);
            d.addProperty("last_message_id", Integer.parseInt(Json.str(last, "id")));
            d.addProperty("unread", unreadFrom(userId, other));
            d.addProperty("status", 0);
            d.addProperty("hidden_by", 0);
            return d;
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            forget(userId, ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            forget(userId, ws);
        }
    }

    private void forget(String userId, WebSocket ws) {
        Set<WebSocket> set = userId == null ? null : sockets.get(userId);
        if (set != null) set.remove(ws);
    }

    private static String firstOf(JsonObject p, String... keys) {
        for (String k : keys) if (Json.str(p, k) != null) return Json.str(p, k);
        return null;
    }
}
