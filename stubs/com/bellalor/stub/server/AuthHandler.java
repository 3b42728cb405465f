/*
 * Stand-in for the app's server (test and local use only): sign-in by phone with a one-time
 * code. The code is written to the server log in place of an SMS. Social sign-in providers are
 * not available here and are refused.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class AuthHandler implements Handler {
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final int RESEND_SECONDS = 60;
    private final Store s;

    AuthHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("POST", "auth/verification_code")) return requestCode(r);
        if (r.is("POST", "auth/session")) return signIn(r);
        if (r.is("POST", "auth/registration")) return register(r);
        if (r.is("DELETE", "auth/session")) {
            if (r.token != null) s.sessions.remove(r.token);
            return Req.noContent();
        }
        if (r.is("POST", "recruiters/registration")) return registerRecruiter(r);
        if (r.under("v5/providers") || r.under("v5/oauth")) {
            throw Req.fail(422, "provider_unavailable", "Вход через соцсети недоступен, войдите по номеру телефона");
        }
        return null;
    }

    private MockResponse requestCode(Req r) {
        String phone = digits(Json.str(r.body, "phone"));
        if (phone.length() < 10) throw Req.fail(422, "invalid_phone", "Неверный номер телефона");
        String id = s.nextId();
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(id, Json.obj("phone", phone, "code", code, "expires", System.currentTimeMillis() + CODE_TTL_MS));
        StubServer.LOG.info("SMS to +" + phone + ": code " + code + " (verification_code_id " + id + ")");
        System.out.println("SMS to +" + phone + ": code " + code);
        return Req.ok(Json.obj("verification_code_id", id, "valid_till", RESEND_SECONDS));
    }

    /** Checks the code of the request's user object and returns the phone it was sent to. */
    private String checkCode(JsonObject user) {
        JsonObject c = s.codes.get(String.valueOf(Json.str(user, "verification_code_id")));
        if (c == null || !Json.str(c, "code").equals(Json.str(user, "code"))) {
            throw Req.fail(422, "invalid_verification_code", "Неверный код подтверждения");
        }
        if (Json.num(c, "expires", 0) < System.currentTimeMillis()) {
            throw Req.fail(422, "verification_code_expired", "Истекло время действия кода");
        }
        return Json.str(c, "phone");
    }

    private JsonObject findByPhone(String phone) {
        for (JsonObject u : s.users.values()) {
            if (phone.equals(digits(Json.str(u, "phone")))) return u;
        }
        return null;
    }

    private MockResponse signIn(Req r) {
        JsonObject user = Json.sub(r.body, "user");
        String phone = checkCode(user);
        JsonObject u = findByPhone(phone);
        if (u == null) {
            // No account yet: the app asks for a role and calls auth/registration with the same code.
            throw Req.fail(403, "user_not_found", "Пользователь не найден, выберите роль для регистрации");
        }
        s.codes.remove(Json.str(user, "verification_code_id"));
        return session(r, u);
    }

    private MockResponse register(Req r) {
        JsonObject user = Json.sub(r.body, "user");
        String phone = checkCode(user);
        String type = Json.str(user, "user_type");
        JsonObject u = findByPhone(phone);
        if (u == null) {
            if (!"candidate".equals(type) && !"recruiter".equals(type)) {
                throw Req.fail(422, "invalid_user_type", "Выберите роль: соискатель или работодатель");
            }
            String now = Json.now();
            u = Json.obj("id", s.nextId(), "phone", phone, "user_type", type, "created_at", now, "updated_at", now);
            s.users.put(Json.str(u, "id"), u);
            StubServer.LOG.info("registered " + type + " " + Json.str(u, "id") + " for +" + phone);
        }
        s.codes.remove(Json.str(user, "verification_code_id"));
        return session(r, u);
    }

    private MockResponse session(Req r, JsonObject u) {
        String id = Json.str(u, "id");
        String jwt = s.issueSession(id);
        JsonObject device = Json.sub(r.body, "device");
        String push = Json.str(device, "token");
        if (push != null) {
            s.devices.put(push, Json.obj("id", push, "push_token", push, "device_type", Json.str(device, "type"),
                    "user_id", id, "user_type", Json.str(u, "user_type")));
        }
        JsonObject info = Json.copy(u, new JsonObject(), "first_name", "last_name", "email", "birthday", "phone");
        info.addProperty("phone_valid", true);
        return Req.ok(Json.obj("jwt", jwt, "user", s.authUser(u), "userinfo", info,
                "meta", Json.obj("badges", s.badges(id))));
    }

    private MockResponse registerRecruiter(Req r) {
        JsonObject u = s.user(r.user());
        if (!s.isRecruiter(u)) throw Req.fail(403, "not_recruiter", "Доступно только работодателю");
        JsonObject user = Json.sub(r.body, "user");
        JsonObject company = Json.sub(r.body, "company");
        String name = Json.str(company, "name");
        if (name == null || name.isBlank()) throw Req.fail(422, "company_name_blank", "Укажите название компании");
        Json.copy(user, u, "first_name", "last_name", "email");
        JsonObject c = s.companyOf(u);
        if (c == null) {
            String id = s.nextId();
            c = Json.obj("id", id, "company_path", "company-" + id, "company_start_date", Json.now(),
                    "verified", false);
            s.companies.put(id, c);
            u.addProperty("company_id", id);
        }
        c.addProperty("name", name);
        Json.copy(company, c, "company_type");
        u.addProperty("updated_at", Json.now());
        return Req.noContent();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }
}
