/*
 * Stand-in for the app's server (test and local use only): one parsed request (path after the
 * API prefix, query, JSON or form body, the signed-in user) and the answer helpers.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Req {
    /** Thrown by handlers; the dispatcher turns it into an error answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String type;
        /** A full error body, when more than error/common_error/errors is needed. */
        JsonObject body;

        Fail(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    final String method;
    /** Decoded path segments after the API prefix ("api/"), e.g. [v5, jobs, 12]. */
    final List<String> seg;
    final HttpUrl url;
    final JsonObject body;
    final byte[] raw;
    final String contentType;
    final String token;
    final String userId;
    final String deviceToken;

    Req(RecordedRequest rr, String apiPrefix, Store store) {
        method = rr.getMethod();
        url = rr.getRequestUrl();
        List<String> s = new ArrayList<>(url.pathSegments());
        s.removeIf(String::isEmpty);
        if (!s.isEmpty() && s.get(0).equals(apiPrefix)) s.remove(0);
        seg = s;
        raw = rr.getBody().readByteArray();
        String ct = rr.getHeader("Content-Type");
        contentType = ct == null ? "" : ct;
        body = parseBody();
        String auth = rr.getHeader("Authorization");
        token = auth != null && auth.startsWith("Jobsy ") ? auth.substring(6).trim() : null;
        userId = token == null ? null : store.userForToken(token);
        deviceToken = rr.getHeader("Device-Token");
    }

    private JsonObject parseBody() {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (contentType.contains("x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    o.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            return o;
        }
        if (contentType.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: left empty
            }
        }
        return new JsonObject();
    }

    /** True when the method matches and the path matches the pattern, "*" standing for one segment. */
    boolean is(String m, String pattern) {
        if (!method.equals(m)) return false;
        String[] p = pattern.split("/");
        if (p.length != seg.size()) return false;
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("*") && !p[i].equals(seg.get(i))) return false;
        }
        return true;
    }

    boolean under(String prefix) {
        String[] p = prefix.split("/");
        if (seg.size() < p.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals(seg.get(i))) return false;
        }
        return true;
    }

    String seg(int i) {
        return seg.get(i);
    }

    String q(String name) {
        String v = url.queryParameter(name);
        return v == null || v.isEmpty() ? null : v;
    }

    int qi(String name, int def) {
        try {
            String v = q(name);
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Double qd(String name) {
        try {
            String v = q(name);
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    boolean qb(String name) {
        String v = q(name);
        return "true".equals(v) || "1".equals(v);
    }

    List<String> ql(String name) {
        List<String> out = new ArrayList<>();
        for (String v : url.queryParameterValues(name)) {
            if (v != null && !v.isEmpty()) out.add(v);
        }
        return out;
    }

    String user() {
        if (userId == null) throw new Fail(401, "unauthorized", "Требуется вход");
        return userId;
    }

    /** JSON answer; null members are left out, so that primitive fields of the models never meet a null. */
    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body == null ? "{}" : Json.GSON.toJson(body));
    }

    static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    static Fail fail(int code, String type, String message) {
        return new Fail(code, type, message);
    }

    static Fail notFound(String what) {
        return new Fail(404, "not_found", what + " не найден");
    }
}
