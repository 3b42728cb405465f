/*
 * Stand-in for the app's server (test and local use only): device (push token) registration with
 * the seed's experiments, notification settings per user or device and delivery type, and
 * recruiter contact phones.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class DeviceHandler implements Handler {
    private final Store s;

    DeviceHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "notifications/v1/settings")) {
            return Req.ok(Json.obj("settings", settings(r, r.q("delivery_type"))));
        }
        if (r.is("PATCH", "notifications/v1/settings/update_all")) return updateSettings(r);
        if (r.is("POST", "v5/unregistered_devices")) {
            String token = Json.str(r.body, "push_token");
            if (token == null || token.isBlank()) throw Req.fail(422, "push_token_blank", "Не указан push-токен");
            JsonObject d = byToken(token);
            if (d == null) {
                d = Json.obj("id", s.nextId(), "push_token", token);
                s.devices.put(Json.str(d, "id"), d);
            }
            Json.copy(r.body, d, "device_type", "user_type", "adjust");
            return Req.ok(Json.obj("unregistered_device", Json.obj("id", Json.str(d, "id"), "push_token", token,
                    "experiments", Json.list(s.seed, "device_experiments").deepCopy())));
        }
        if (r.is("PUT", "v5/devices/*")) {
            String old = r.seg(2);
            String token = Json.str(r.body, "token");
            if (token == null || token.isBlank()) throw Req.fail(422, "token_blank", "Не указан push-токен");
            JsonObject d = s.devices.containsKey(old) ? s.devices.get(old) : byToken(old);
            if (d == null) {
                d = Json.obj("id", s.nextId());
                s.devices.put(Json.str(d, "id"), d);
            }
            d.addProperty("push_token", token);
            if (r.userId != null) d.addProperty("user_id", r.userId);
            Json.copy(r.body, d, "adjust");
            return Req.noContent();
        }
        if (r.is("POST", "v5/phones")) {
            JsonObject u = s.user(r.user());
            JsonObject in = r.body.has("phone") && r.body.get("phone").isJsonObject() ? Json.sub(r.body, "phone")
                    : Json.obj("number", Json.str(r.body, "phone"));
            String digits = AuthHandler.digits(Json.str(in, "number"));
            if (digits.length() < 10) throw Req.fail(422, "invalid_phone", "Неверный номер телефона");
            JsonObject phone = Json.obj("id", s.nextId(), "number", digits, "country_code", Json.str(in, "country_code"));
            JsonArray phones = Json.list(u, "phones");
            phones.add(phone);
            u.add("phones", phones);
            u.addProperty("displayed_phone", digits);
            u.addProperty("has_displayed_phone", true);
            return Req.ok(Json.obj("phone", phone));
        }
        return null;
    }

    private JsonObject byToken(String token) {
        for (JsonObject d : s.devices.values()) if (token.equals(Json.str(d, "push_token"))) return d;
        return null;
    }

    /** The stored settings of the signed-in user (or of the device token), starting from the seed's defaults. */
    private JsonArray settings(Req r, String deliveryType) {
        String owner = r.userId != null ? r.userId : r.deviceToken;
        if (owner == null) throw Req.fail(401, "unauthorized", "Требуется вход");
        String type = deliveryType == null ? "push" : deliveryType;
        return s.notificationSettings.computeIfAbsent(owner + "|" + type, k -> Json.list(s.seed, "notification_settings").deepCopy());
    }

    private MockResponse updateSettings(Req r) {
        JsonArray current = settings(r, Json.str(r.body, "delivery_type"));
        for (JsonElement e : Json.list(r.body, "settings")) {
            JsonObject in = e.getAsJsonObject();
            for (JsonElement ce : current) {
                JsonObject c = ce.getAsJsonObject();
                if (!Json.str(c, "name").equals(Json.str(in, "name"))) continue;
                c.addProperty("enabled", Json.bool(in, "enabled"));
                String freq = Json.str(in, "frequency");
                if (freq != null) {
                    for (JsonElement fe : Json.list(c, "frequency")) {
                        JsonObject f = fe.getAsJsonObject();
                        f.addProperty("enabled", freq.equals(Json.str(f, "type")));
                    }
                }
            }
        }
        return Req.ok(Json.obj("settings", current));
    }
}
