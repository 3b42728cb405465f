/*
 * Stand-in for the app's server (test and local use only): the in-memory state of the server
 * (users, companies, vacancies, applications, messages, ...) loaded from seed.json, and the
 * views that turn stored records into the JSON shapes the app's models read.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String SEED = "com/bellalor/stub/server/seed.json";

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    final Map<String, JsonObject> applications = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> jobSearches = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> codes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Set<String>> favorites = new HashMap<>();
    final Map<String, Set<String>> hiddenJobs = new HashMap<>();
    final Map<String, Set<String>> hiddenRecruiters = new HashMap<>();
    /** user id -> company path -> subscription record. */
    final Map<String, Map<String, JsonObject>> subscriptions = new HashMap<>();
    /** "user id|delivery type" or "device token|delivery type" -> settings. */
    final Map<String, JsonArray> notificationSettings = new HashMap<>();
    /** viewed user id -> viewer id -> view times, for profile views. */
    final Map<String, Map<String, JsonArray>> profileViews = new HashMap<>();
    private long seq = 10000;
    /** Base URL of the server, for links to uploaded files. */
    String baseUrl = "";

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : Json.list(seed, "companies")) put(companies, e.getAsJsonObject());
        for (JsonElement e : Json.list(seed, "users")) put(users, e.getAsJsonObject());
        for (JsonElement e : Json.list(seed, "jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (!j.has("created_at")) j.addProperty("created_at", Json.now());
            if ("active".equals(Json.str(j, "status")) && !j.has("published_at")) {
                j.addProperty("published_at", Json.str(j, "created_at"));
            }
            put(jobs, j);
        }
    }

    private static void put(Map<String, JsonObject> map, JsonObject o) {
        map.put(Json.str(o, "id"), o);
    }

    /** Reads seed.json from the system property bellalor.stub.seed, the class path, or stubs/. */
    static Store load() {
        try {
            String prop = System.getProperty("bellalor.stub.seed");
            if (prop != null) return new Store(parse(Files.newInputStream(Paths.get(prop))));
            InputStream in = Store.class.getClassLoader() == null ? null : Store.class.getClassLoader().getResourceAsStream(SEED);
            if (in != null) return new Store(parse(in));
            Path p = Paths.get("stubs", SEED);
            if (Files.exists(p)) return new Store(parse(Files.newInputStream(p)));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        throw new IllegalStateException("seed.json not found (class path, stubs/ or -Dbellalor.stub.seed)");
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String userForToken(String token) {
        return sessions.get(token);
    }

    String issueSession(String userId) {
        String t = token();
        sessions.put(t, userId);
        return t;
    }

    static <K> Set<String> setOf(Map<K, Set<String>> m, K key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) throw Req.notFound("Пользователь");
        return u;
    }

    JsonObject job(String id) {
        JsonObject j = id == null ? null : jobs.get(id);
        if (j == null) throw Req.notFound("Вакансия");
        return j;
    }

    boolean isRecruiter(JsonObject u) {
        return "recruiter".equals(Json.str(u, "user_type"));
    }

    JsonObject companyOf(JsonObject u) {
        String id = Json.str(u, "company_id");
        return id == null ? null : companies.get(id);
    }

    JsonObject companyByPath(String path) {
        for (JsonObject c : companies.values()) {
            if (c.has("company_path") && Json.str(c, "company_path").equals(path)) return c;
        }
        throw Req.notFound("Компания");
    }

    // ---- dictionaries ----

    JsonObject profession(String id) {
        for (JsonElement e : Json.list(seed, "professions")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray professions(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = profession(id.getAsString());
            if (p != null) out.add(Json.copy(p, new JsonObject(), "id", "title", "job_category_uuid", "profession_sphere_id"));
        }
        return out;
    }

    JsonObject nationality(String id) {
        for (JsonElement e : Json.list(seed, "nationalities")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject station(String name) {
        for (JsonElement c : Json.list(seed, "metro")) {
            for (JsonElement l : Json.list(c.getAsJsonObject(), "lines")) {
                for (JsonElement s : Json.list(l.getAsJsonObject(), "stations")) {
                    if (Json.str(s.getAsJsonObject(), "name").equalsIgnoreCase(name)
                            || name.equalsIgnoreCase(Json.str(s.getAsJsonObject(), "transliterated_name"))) {
                        JsonObject st = s.getAsJsonObject().deepCopy();
                        st.addProperty("line", Json.str(l.getAsJsonObject(), "name"));
                        st.addProperty("color", Json.str(l.getAsJsonObject(), "color"));
                        st.addProperty("border", Json.str(l.getAsJsonObject(), "border_color"));
                        return st;
                    }
                }
            }
        }
        return null;
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- views of users ----

    JsonObject badges(String userId) {
        int unreadMessages = 0;
        for (JsonObject m : messages) {
            if (userId.equals(Json.str(m, "recipient_id")) && !Json.bool(m, "read")) unreadMessages++;
        }
        int newApps = 0;
        int submitted = 0;
        for (JsonObject a : applications.values()) {
            if (userId.equals(Json.str(a, "candidate_id"))) submitted++;
            String rec = Json.str(jobs.getOrDefault(Json.str(a, "job_id"), new JsonObject()), "recruiter_id");
            if (userId.equals(rec) && "unread".equals(Json.str(a, "status"))) newApps++;
        }
        return Json.obj("messages_new", unreadMessages, "new_applications", newApps,
                "new_job_searches", 0, "new_profile_views", profileViews.getOrDefault(userId, Map.of()).size(),
                "submitted_applications", submitted);
    }

    boolean needRegistration(JsonObject u) {
        if (isRecruiter(u)) return companyOf(u) == null;
        return Json.str(u, "first_name") == null;
    }

    /** AuthResponse.User. */
    JsonObject authUser(JsonObject u) {
        JsonObject o = Json.copy(u, new JsonObject(), "id", "first_name", "last_name", "email", "user_type", "lat", "long", "avatar");
        o.addProperty("confirmed", Json.bool(u, "confirmed"));
        o.addProperty("need_registration", needRegistration(u));
        o.add("experiments", new JsonArray());
        JsonObject nat = nationality(String.valueOf(Json.str(u, "nationality_id")));
        if (nat != null) o.add("nationality", nat);
        return o;
    }

    /** MyCandidate. */
    JsonObject myCandidate(JsonObject u) {
        JsonObject o = Json.copy(u, new JsonObject(), "id", "first_name", "last_name", "description", "address",
                "education", "languages", "phone", "email", "birthday", "driving_license_categories", "avatar",
                "experiences", "video_resume", "created_at", "updated_at", "lat", "long", "disability_group");
        o.addProperty("candidate_status", Json.str(u, "status"));
        o.addProperty("medical_record", Json.bool(u, "medical_record"));
        o.addProperty("vaccinated", Json.bool(u, "vaccinated"));
        o.addProperty("confirmed", Json.bool(u, "confirmed"));
        o.addProperty("need_registration", needRegistration(u));
        o.addProperty("online", true);
        o.addProperty("active_candidate", !"candidate_inactive".equals(Json.str(u, "status")));
        JsonArray prof = professions(Json.list(u, "profession_ids"));
        o.add("professions", prof);
        o.add("pref_professions", prof.deepCopy());
        JsonObject nat = nationality(String.valueOf(Json.str(u, "nationality_id")));
        if (nat != null) o.add("nationality", nat);
        Map<String, JsonArray> viewers = profileViews.getOrDefault(Json.str(u, "id"), Map.of());
        String weekAgo = Json.time(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
        int views = 0;
        int lastWeek = 0;
        for (JsonArray times : viewers.values()) {
            for (JsonElement t : times) {
                views++;
                if (t.getAsString().compareTo(weekAgo) >= 0) lastWeek++;
            }
        }
        o.addProperty("views_count", views);
        o.addProperty("last_week_views_count", lastWeek);
        o.addProperty("new_views_count", viewers.size());
        o.addProperty("hidden_recruiters_count", setOf(hiddenRecruiters, Json.str(u, "id")).size());
        String[] scored = {"avatar", "birthday", "description", "education", "email", "experiences", "languages", "nationality_id", "profession_ids", "video_resume"};
        int filled = 0;
        JsonObject scores = new JsonObject();
        for (String k : scored) {
            boolean has = u.has(k) && !(u.get(k).isJsonArray() && u.get(k).getAsJsonArray().isEmpty());
            if (has) filled++;
            scores.addProperty(k.equals("profession_ids") ? "preferred_profession_ids" : k.equals("nationality_id") ? "nationality" : k, has ? 0 : 10);
        }
        o.add("profile_scores", scores);
        o.addProperty("profile_fullness", filled * 100 / scored.length);
        return o;
    }

    /** MyRecruiter. */
    JsonObject myRecruiter(JsonObject u) {
        JsonObject o = Json.copy(u, new JsonObject(), "id", "first_name", "last_name", "email", "phone", "avatar",
                "background", "lat", "long", "address", "displayed_phone", "created_at", "updated_at", "company_id");
        o.addProperty("accept_calls", Json.bool(u, "accept_calls"));
        o.addProperty("has_displayed_phone", Json.bool(u, "has_displayed_phone"));
        o.addProperty("confirmed", Json.bool(u, "confirmed"));
        o.addProperty("need_registration", needRegistration(u));
        o.addProperty("need_acceptance", false);
        o.addProperty("call_detector_available", Json.bool(u, "call_detector_available"));
        o.addProperty("call_detector_confirmed", Json.bool(u, "call_detector_confirmed"));
        o.addProperty("online", true);
        JsonObject c = companyOf(u);
        if (c != null) {
            Json.copy(c, o, "company_path", "company_type");
            o.addProperty("company_name", Json.str(c, "name"));
            o.addProperty("is_legal_entity", "legal".equals(Json.str(c, "company_type")));
        }
        int all = 0;
        int active = 0;
        for (JsonObject j : jobs.values()) {
            if (Json.str(u, "id").equals(Json.str(j, "recruiter_id"))) {
                all++;
                if ("active".equals(Json.str(j, "status"))) active++;
            }
        }
        o.addProperty("jobs_count", all);
        o.addProperty("active_jobs_count", active);
        o.add("professions", new JsonArray());
        return o;
    }

    /** RecruiterForCandidate, as a candidate sees a recruiter. */
    JsonObject recruiterForCandidate(String recruiterId, String viewerId) {
        JsonObject u = users.get(recruiterId);
        if (u == null) return null;
        JsonObject o = Json.copy(u, new JsonObject(), "id", "first_name", "last_name", "avatar", "background", "address", "lat", "long");
        boolean calls = Json.bool(u, "accept_calls");
        o.addProperty("accept_calls", calls);
        if (calls) o.addProperty("contact_phone", Json.str(u, "phone"));
        o.addProperty("online", true);
        JsonObject c = companyOf(u);
        if (c != null) {
            o.addProperty("company_id", Json.str(c, "id"));
            o.addProperty("company_name", Json.str(c, "name"));
            o.addProperty("company_path", Json.str(c, "company_path"));
            o.addProperty("company_verified", Json.bool(c, "verified"));
        }
        o.addProperty("hidden", viewerId != null && setOf(hiddenRecruiters, viewerId).contains(recruiterId));
        return o;
    }

    /** CandidateForRecruiter, as a recruiter sees a candidate. */
    JsonObject candidateForRecruiter(JsonObject u, String viewerId) {
        JsonObject o = myCandidate(u);
        o.addProperty("candidate_id", Json.str(u, "id"));
        o.remove("profile_scores");
        o.remove("phone");
        o.remove("email");
        boolean contacted = viewerId != null && contacted(viewerId, Json.str(u, "id"));
        o.addProperty("already_contacted", contacted);
        if (contacted) {
            o.addProperty("phone", Json.str(u, "phone"));
            Json.copy(u, o, "email");
        }
        JsonObject comments = Json.sub(u, "comments");
        if (viewerId != null && comments.has(viewerId)) o.add("comment", comments.get(viewerId));
        int months = 0;
        for (JsonElement e : Json.list(u, "experiences")) months += (int) Json.num(e.getAsJsonObject(), "duration", 0);
        o.addProperty("total_experiences_duration", months);
        return o;
    }

    /** A recruiter has the candidate's contacts once the candidate applied to one of their jobs or wrote to them. */
    boolean contacted(String recruiterId, String candidateId) {
        for (JsonObject a : applications.values()) {
            JsonObject j = jobs.get(Json.str(a, "job_id"));
            if (candidateId.equals(Json.str(a, "candidate_id")) && j != null && recruiterId.equals(Json.str(j, "recruiter_id"))) return true;
        }
        for (JsonObject m : messages) {
            if (candidateId.equals(Json.str(m, "sender_id")) && recruiterId.equals(Json.str(m, "recipient_id"))) return true;
        }
        return false;
    }

    /** SenderOrRecipient / Dialog.Message.User. */
    JsonObject person(String id) {
        JsonObject u = users.get(id);
        if (u == null) return Json.obj("id", id);
        JsonObject o = Json.copy(u, new JsonObject(), "id", "first_name", "last_name", "avatar");
        o.addProperty("online", true);
        JsonObject c = companyOf(u);
        if (c != null) {
            o.addProperty("company_name", Json.str(c, "name"));
            o.addProperty("company_verified", Json.bool(c, "verified"));
        }
        return o;
    }

    // ---- views of jobs ----

    private static final String[] JOB_KEYS = {"id", "title", "description", "address", "lat", "long", "salary_from",
            "salary_to", "salary_period", "custom_profession", "status", "created_at", "refreshed_at", "background",
            "requirements", "has_autoreply"};
    private static final String[] JOB_FLAGS = {"parttime", "remote", "watch", "side_job", "no_experience",
            "available_for_minors", "disabilities"};

    private JsonObject jobBase(JsonObject j) {
        JsonObject o = Json.copy(j, new JsonObject(), JOB_KEYS);
        for (String f : JOB_FLAGS) o.addProperty(f, Json.bool(j, f));
        o.addProperty("hashid", "j" + Json.str(j, "id"));
        o.add("professions", professions(Json.list(j, "profession_ids")));
        o.addProperty("views_count", (int) Json.num(j, "views_count", 0));
        o.addProperty("today_views_count", (int) Json.num(j, "today_views_count", 0));
        JsonArray metro = new JsonArray();
        for (JsonElement m : Json.list(j, "metro")) {
            JsonObject st = station(m.getAsString());
            if (st != null) {
                JsonObject mo = Json.copy(st, new JsonObject(), "name", "line", "color", "border");
                if (st.has("lat") && j.has("lat")) {
                    mo.addProperty("distance", Math.round(distanceKm(Json.num(st, "lat", 0), Json.num(st, "long", 0),
                            Json.num(j, "lat", 0), Json.num(j, "long", 0)) * 1000) / 1000.0);
                }
                metro.add(mo);
            }
        }
        o.add("metro", metro);
        JsonObject company = companyOf(users.getOrDefault(Json.str(j, "recruiter_id"), new JsonObject()));
        if (company != null) o.addProperty("company_start_date", Json.str(company, "company_start_date"));
        if (company != null) o.addProperty("active_vacancies_qty", activeJobs(company).size());
        return o;
    }

    /** The company's active vacancies. */
    List<JsonObject> activeJobs(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : jobs.values()) {
            JsonObject u = users.get(Json.str(j, "recruiter_id"));
            if (u != null && Json.str(c, "id").equals(Json.str(u, "company_id")) && "active".equals(Json.str(j, "status"))) out.add(j);
        }
        return out;
    }

    /** JobForCandidate, with the viewer's own application if any. */
    JsonObject jobForCandidate(JsonObject j, String viewerId) {
        JsonObject o = jobBase(j);
        o.addProperty("call_only", false);
        JsonObject r = recruiterForCandidate(Json.str(j, "recruiter_id"), viewerId);
        if (r != null) o.add("recruiter", r);
        if (viewerId != null) {
            for (JsonObject a : applications.values()) {
                if (viewerId.equals(Json.str(a, "candidate_id")) && Json.str(j, "id").equals(Json.str(a, "job_id"))) {
                    o.add("application", Json.copy(a, new JsonObject(), "application_id", "status"));
                    o.addProperty("application_status", Json.str(a, "status"));
                }
            }
        }
        return o;
    }

    /** JobForRecruiter, for the owner of the job. */
    JsonObject jobForRecruiter(JsonObject j) {
        JsonObject o = jobBase(j);
        Json.copy(j, o, "fias_id", "published_at", "expires_at", "updated_at", "close_reason", "autoreply_text", "actions_to_apply", "current_publication_type");
        o.addProperty("auto_renew", Json.bool(j, "auto_renew"));
        o.addProperty("on_moderation", false);
        o.addProperty("is_free", true);
        JsonArray prices = new JsonArray();
        for (JsonElement p : Json.list(seed, "vas_prices")) prices.add(Json.copy(p.getAsJsonObject(), new JsonObject(), "code", "price"));
        o.add("prices", prices);
        JsonObject u = users.get(Json.str(j, "recruiter_id"));
        if (u != null) o.add("recruiter", myRecruiter(u));
        int total = 0;
        int unread = 0;
        for (JsonObject a : applications.values()) {
            if (Json.str(j, "id").equals(Json.str(a, "job_id"))) {
                total++;
                if ("unread".equals(Json.str(a, "status"))) unread++;
            }
        }
        o.add("applications", Json.obj("count", total, "total", total, "unread", unread, "new_count", unread));
        return o;
    }

    // ---- views of applications ----

    JsonObject appForCandidate(JsonObject a) {
        JsonObject o = Json.copy(a, new JsonObject(), "application_id", "status");
        o.addProperty("candidate_archive", Json.bool(a, "candidate_archive"));
        o.addProperty("candidate_new", Json.bool(a, "candidate_new"));
        JsonObject j = jobs.get(Json.str(a, "job_id"));
        if (j != null) o.add("job", jobForCandidate(j, Json.str(a, "candidate_id")));
        JsonObject u = users.get(Json.str(a, "candidate_id"));
        if (u != null) o.add("candidate", myCandidate(u));
        return o;
    }

    JsonObject appForRecruiter(JsonObject a, String viewerId) {
        JsonObject o = Json.copy(a, new JsonObject(), "application_id", "status");
        o.addProperty("filtered", false);
        JsonObject j = jobs.get(Json.str(a, "job_id"));
        if (j != null) o.add("job", jobForRecruiter(j));
        JsonObject u = users.get(Json.str(a, "candidate_id"));
        if (u != null) o.add("candidate", candidateForRecruiter(u, viewerId));
        return o;
    }

    // ---- paging ----

    static JsonArray page(List<JsonObject> items, int page, int perPage) {
        JsonArray out = new JsonArray();
        int p = Math.max(page, 1);
        int size = perPage <= 0 ? 20 : perPage;
        for (int i = (p - 1) * size; i < Math.min(items.size(), p * size); i++) out.add(items.get(i));
        return out;
    }
}
