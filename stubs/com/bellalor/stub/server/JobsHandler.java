/*
 * Stand-in for the app's server (test and local use only): vacancies (search, list, detail,
 * views), the recruiter's own vacancies (create, edit, close; publishing is the free
 * job_publish action of PaymentsHandler), favourites, hidden vacancies and saved searches.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

final class JobsHandler implements Handler {
    static final String[] JOB_INPUT = {"title", "description", "address", "lat", "long", "fias_id", "salary_from",
            "salary_to", "salary_period", "custom_profession", "parttime", "remote", "watch", "side_job", "no_experience",
            "available_for_minors", "disabilities", "actions_to_apply", "auto_renew", "has_autoreply", "autoreply_text",
            "parent_job_id", "phone_id"};
    private final Store s;

    JobsHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "v5/jobs/search")) return search(r);
        if (r.is("GET", "v5/jobs")) return userJobs(r);
        if (r.is("GET", "v5/jobs/*")) return Req.ok(Json.obj("job", s.jobForCandidate(s.job(r.seg(2)), r.userId)));
        if (r.is("GET", "v5/jobs/*/similar") || r.is("GET", "v5/jobs/*/related")) return similar(r);
        if (r.is("POST", "v5/jobs/*/view")) return view(r);
        if (r.is("GET", "v5/jobs/*/applied_actions")) return appliedActions(r);
        if (r.is("PUT", "v5/jobs/*/close")) {
            JsonObject j = own(r, r.seg(2));
            j.addProperty("status", "closed");
            j.addProperty("close_reason", Json.str(r.body, "reason"));
            j.addProperty("updated_at", Json.now());
            return Req.noContent();
        }
        if (r.is("POST", "v5/recruiter_jobs")) return save(r, null);
        if (r.is("PUT", "v5/recruiter_jobs/*")) return save(r, own(r, r.seg(2)));
        if (r.is("GET", "v5/recruiter_jobs/*")) return Req.ok(Json.obj("job", s.jobForRecruiter(own(r, r.seg(2)))));
        if (r.is("GET", "v5/recruiter_jobs")) return recruiterJobs(r);
        if (r.method.equals("POST") && r.under("v5/background_job") && r.seg.size() == 7) {
            JsonObject j = own(r, r.seg(2));
            JsonObject bg = UserHandler.background(s, r);
            j.add("background", bg);
            return Req.ok(Json.obj("background", bg));
        }
        if (r.under("v5/favorite_jobs")) return favorites(r);
        if (r.is("POST", "v5/hidden_jobs/hide") || r.is("POST", "v5/hidden_jobs/unhide")) {
            String id = Json.str(r.body, "job_id");
            s.job(id);
            boolean hide = r.seg(2).equals("hide");
            Set<String> hidden = Store.setOf(s.hiddenJobs, r.user());
            if (hide) hidden.add(id); else hidden.remove(id);
            return Req.ok(Json.obj("hidden_job", Json.obj("job_id", id, "hidden", hide)));
        }
        if (r.under("v5/job_searches")) return jobSearches(r);
        if (r.is("GET", "v5/views")) return jobViews(r);
        return null;
    }

    /** The candidates who opened one of the recruiter's vacancies. */
    private MockResponse jobViews(Req r) {
        JsonObject j = own(r, r.q("job_id"));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : Json.sub(j, "viewers").entrySet()) {
            JsonObject u = s.users.get(e.getKey());
            if (u != null && !s.isRecruiter(u)) {
                out.add(Json.obj("candidate", s.candidateForRecruiter(u, r.userId), "contact_time", e.getValue().getAsString()));
            }
        }
        JsonArray page = Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        int responses = 0;
        for (JsonObject a : s.applications.values()) if (Json.str(j, "id").equals(Json.str(a, "job_id"))) responses++;
        // the view counts of the vacancy (CandidateViewsResponse.Meta), for now and in all
        JsonObject counts = Json.obj("total_views", out.size(), "uniq_views", out.size(), "registered_views", out.size(),
                "responses", responses, "contacts", 0);
        return Req.ok(Json.obj("views", page, "meta", Json.obj("total", counts, "current", counts)));
    }

    private JsonObject own(Req r, String id) {
        JsonObject j = s.job(id);
        if (!r.user().equals(Json.str(j, "recruiter_id"))) throw Req.fail(403, "forbidden", "Это не ваша вакансия");
        return j;
    }

    // ---- search ----

    /** Active vacancies that pass the filters; p gives one parameter, pl a repeated one. */
    List<JsonObject> find(Function<String, String> p, Function<String, List<String>> pl, String viewer) {
        String word = p.apply("key_word") == null ? null : p.apply("key_word").toLowerCase();
        String category = p.apply("category_id") != null ? p.apply("category_id") : p.apply("category_slug");
        Double lat = dbl(p.apply("lat"));
        Double lng = dbl(p.apply("long"));
        Double dist = dbl(p.apply("distance_to"));
        Double salary = dbl(p.apply("salary_from"));
        List<String> regions = pl.apply("regions_ids[]");
        List<String> companies = pl.apply("companies_ids[]");
        // the app names a station by its transliterated name; the jobs list the stations' names
        List<String> metro = new ArrayList<>();
        for (String m : pl.apply("metro")) {
            JsonObject st = s.station(m);
            metro.add(st == null ? m : Json.str(st, "name"));
        }
        Set<String> hidden = viewer == null ? Set.of() : Store.setOf(s.hiddenJobs, viewer);
        Set<String> hiddenRec = viewer == null ? Set.of() : Store.setOf(s.hiddenRecruiters, viewer);
        Double[] box = {dbl(p.apply("top_lat")), dbl(p.apply("top_lng")), dbl(p.apply("bottom_lat")), dbl(p.apply("bottom_lng"))};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : s.jobs.values()) {
            if (!"active".equals(Json.str(j, "status")) || hidden.contains(Json.str(j, "id"))
                    || hiddenRec.contains(Json.str(j, "recruiter_id"))) continue;
            JsonArray profs = s.professions(Json.list(j, "profession_ids"));
            if (word != null) {
                StringBuilder text = new StringBuilder(Json.str(j, "title") + " " + Json.str(j, "description") + " " + Json.str(j, "custom_profession"));
                for (JsonElement pe : profs) text.append(' ').append(Json.str(pe.getAsJsonObject(), "title"));
                if (!text.toString().toLowerCase().contains(word)) continue;
            }
            if (category != null) {
                boolean in = false;
                for (JsonElement pe : profs) {
                    String cat = Json.str(pe.getAsJsonObject(), "job_category_uuid");
                    in |= category.equals(cat) || category.equals(slugOf(cat));
                }
                if (!in) continue;
            }
            boolean flagsOk = true;
            for (String f : new String[]{"parttime", "remote", "watch", "side_job", "no_experience", "available_for_minors", "disabilities"}) {
                // the app sends some flags as "1", others as "true"
                if (("true".equals(p.apply(f)) || "1".equals(p.apply(f))) && !Json.bool(j, f)) flagsOk = false;
            }
            if (!flagsOk) continue;
            if (salary != null && Math.max(Json.num(j, "salary_from", 0), Json.num(j, "salary_to", 0)) < salary) continue;
            if (p.apply("salary_period") != null && !p.apply("salary_period").equals(Json.str(j, "salary_period"))) continue;
            if (!regions.isEmpty() && !regions.contains(Json.str(j, "fias_id"))) continue;
            if (!companies.isEmpty()) {
                JsonObject c = s.companyOf(s.users.getOrDefault(Json.str(j, "recruiter_id"), new JsonObject()));
                if (c == null || !(companies.contains(Json.str(c, "id")) || companies.contains(Json.str(c, "company_path")))) continue;
            }
            if (!metro.isEmpty()) {
                boolean near = false;
                for (JsonElement m : Json.list(j, "metro")) near |= metro.contains(m.getAsString());
                if (!near) continue;
            }
            if (p.apply("city_name") != null && !String.valueOf(Json.str(j, "address")).toLowerCase().contains(p.apply("city_name").toLowerCase())) continue;
            if (lat != null && lng != null && dist != null && dist > 0
                    && Store.distanceKm(lat, lng, Json.num(j, "lat", 0), Json.num(j, "long", 0)) > dist) continue;
            if (box[0] != null && box[1] != null && box[2] != null && box[3] != null) {
                double jl = Json.num(j, "lat", 0);
                double jg = Json.num(j, "long", 0);
                // the app names the map's north-east corner top_left and its south-west one bottom_right
                if (jl > Math.max(box[0], box[2]) || jl < Math.min(box[0], box[2])
                        || jg < Math.min(box[1], box[3]) || jg > Math.max(box[1], box[3])) continue;
            }
            out.add(j);
        }
        String sort = p.apply("sort");
        if (lat != null && lng != null && (sort == null || sort.contains("dist"))) {
            out.sort(Comparator.comparingDouble(j -> Store.distanceKm(lat, lng, Json.num(j, "lat", 0), Json.num(j, "long", 0))));
        } else if (sort != null && sort.contains("salary")) {
            out.sort(Comparator.comparingDouble((JsonObject j) -> Json.num(j, "salary_to", Json.num(j, "salary_from", 0))).reversed());
        } else {
            out.sort(Comparator.comparing((JsonObject j) -> String.valueOf(Json.str(j, "published_at"))).reversed());
        }
        return out;
    }

    private String slugOf(String categoryId) {
        for (JsonElement c : Json.list(s.seed, "categories")) {
            if (Json.str(c.getAsJsonObject(), "id").equals(categoryId)) return Json.str(c.getAsJsonObject(), "slug");
        }
        return null;
    }

    private static Double dbl(String v) {
        try {
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonArray forCandidate(List<JsonObject> jobs, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject j : jobs) a.add(s.jobForCandidate(j, viewer));
        return a;
    }

    private MockResponse search(Req r) {
        List<String> tl = r.ql("map_grid[top_left][]");
        List<String> br = r.ql("map_grid[bottom_right][]");
        Function<String, String> p = k -> switch (k) {
            case "top_lat" -> tl.size() > 1 ? tl.get(0) : null;
            case "top_lng" -> tl.size() > 1 ? tl.get(1) : null;
            case "bottom_lat" -> br.size() > 1 ? br.get(0) : null;
            case "bottom_lng" -> br.size() > 1 ? br.get(1) : null;
            default -> r.q(k);
        };
        List<JsonObject> found = find(p, r::ql, r.userId);
        int page = r.qi("page", 1);
        int per = r.qi("per_page", 20);
        JsonObject meta = Json.obj("total", found.size(), "seed", r.q("seed"));
        if (r.qb("jobs_on_map")) {
            JsonArray buckets = new JsonArray();
            for (JsonObject j : found) {
                buckets.add(Json.obj("id", Json.str(j, "id"), "count", 1, "lat", Json.num(j, "lat", 0), "lon", Json.num(j, "long", 0),
                        "salary_from", (int) Json.num(j, "salary_from", 0), "salary_to", (int) Json.num(j, "salary_to", 0),
                        "salary_from_period", Json.str(j, "salary_period"), "salary_to_period", Json.str(j, "salary_period"),
                        "highlighted", false, "elevation_plus", false, "has_application", false));
            }
            meta.add("map_grid_buckets", buckets);
        }
        JsonArray pageJobs = new JsonArray();
        for (JsonElement e : Store.page(found, page, per)) pageJobs.add(s.jobForCandidate(e.getAsJsonObject(), r.userId));
        return Req.ok(Json.obj("jobs", pageJobs, "meta", meta));
    }

    private MockResponse similar(Req r) {
        JsonObject job = s.job(r.seg(2));
        boolean related = r.seg(3).equals("related");
        List<JsonObject> out = new ArrayList<>();
        Set<String> hidden = r.userId == null ? Set.of() : Store.setOf(s.hiddenJobs, r.userId);
        for (JsonObject j : s.jobs.values()) {
            if (j == job || !"active".equals(Json.str(j, "status")) || hidden.contains(Json.str(j, "id"))) continue;
            boolean match;
            if (related) {
                match = Json.str(job, "recruiter_id").equals(Json.str(j, "recruiter_id"));
            } else {
                match = false;
                for (JsonElement a : Json.list(job, "profession_ids")) match |= Json.list(j, "profession_ids").contains(a);
            }
            if (match) out.add(j);
        }
        Double lat = r.qd("lat");
        Double lng = r.qd("long");
        if (lat != null && lng != null) {
            out.sort(Comparator.comparingDouble(j -> Store.distanceKm(lat, lng, Json.num(j, "lat", 0), Json.num(j, "long", 0))));
        }
        List<JsonObject> pageJobs = new ArrayList<>();
        for (JsonElement e : Store.page(out, r.qi("page", 1), r.qi("per_page", 20))) pageJobs.add(e.getAsJsonObject());
        return Req.ok(Json.obj("jobs", forCandidate(pageJobs, r.userId), "meta", Json.obj("total", out.size())));
    }

    private MockResponse view(Req r) {
        JsonObject j = s.job(r.seg(2));
        String day = Json.now().substring(0, 10);
        if (!day.equals(Json.str(j, "views_day"))) {
            j.addProperty("views_day", day);
            j.addProperty("today_views_count", 0);
        }
        j.addProperty("views_count", (int) Json.num(j, "views_count", 0) + 1);
        j.addProperty("today_views_count", (int) Json.num(j, "today_views_count", 0) + 1);
        if (r.userId != null && !r.userId.equals(Json.str(j, "recruiter_id"))) {
            JsonObject viewers = Json.sub(j, "viewers");
            viewers.addProperty(r.userId, Json.now());
            j.add("viewers", viewers);
        }
        return Req.ok(Json.obj("views_count", (int) Json.num(j, "views_count", 0), "today_views_count", (int) Json.num(j, "today_views_count", 0)));
    }

    private MockResponse appliedActions(Req r) {
        JsonObject j = own(r, r.seg(2));
        String status = r.q("filter[status]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.applications.values()) {
            if (!Json.str(j, "id").equals(Json.str(a, "job_id")) || (status != null && !status.equals(Json.str(a, "status")))) continue;
            JsonObject c = s.users.getOrDefault(Json.str(a, "candidate_id"), new JsonObject());
            out.add(Json.obj("action", "application", "application_date", Json.str(a, "created_at"), "job_id", Json.str(j, "id"),
                    "origin", Json.str(a, "source"), "status", Json.str(a, "status"),
                    "creator", Json.copy(c, new JsonObject(), "id", "first_name", "last_name", "avatar")));
        }
        return Req.ok(Json.obj("applied_actions", Store.page(out, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", out.size())));
    }

    /** GET v5/jobs?status=active&user_id=: the active vacancies of one recruiter. */
    private MockResponse userJobs(Req r) {
        String owner = r.q("user_id") != null ? r.q("user_id") : r.user();
        String query = r.q("query") == null ? null : r.q("query").toLowerCase();
        String status = r.q("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : s.jobs.values()) {
            if (!owner.equals(Json.str(j, "recruiter_id")) || (status != null && !status.equals(Json.str(j, "status")))) continue;
            if (query != null && !String.valueOf(Json.str(j, "title")).toLowerCase().contains(query)) continue;
            out.add(s.jobForRecruiter(j));
        }
        return Req.ok(Json.obj("jobs", Store.page(out, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", out.size())));
    }

    // ---- recruiter's vacancies ----

    private MockResponse save(Req r, JsonObject j) {
        JsonObject u = s.user(r.user());
        if (!s.isRecruiter(u)) throw Req.fail(403, "not_recruiter", "Доступно только работодателю");
        JsonObject in = Json.sub(r.body, "job");
        if (j == null) {
            String title = Json.str(in, "title");
            if (title == null || title.isBlank()) {
                throw Req.fail(422, "title_blank", "Укажите название вакансии");
            }
            String now = Json.now();
            j = Json.obj("id", s.nextId(), "recruiter_id", Json.str(u, "id"), "status", "not_paid",
                    "current_publication_type", PaymentsHandler.FREE_ACTION, "created_at", now);
            s.jobs.put(Json.str(j, "id"), j);
        }
        Json.copy(in, j, JOB_INPUT);
        if (r.body.has("professions")) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : Json.list(r.body, "professions")) ids.add(e.getAsString());
            j.add("profession_ids", ids);
        }
        if (Json.str(j, "title") == null) {
            JsonArray profs = s.professions(Json.list(j, "profession_ids"));
            j.addProperty("title", profs.isEmpty() ? Json.str(j, "custom_profession") : Json.str(profs.get(0).getAsJsonObject(), "title"));
        }
        j.addProperty("updated_at", Json.now());
        return Req.ok(Json.obj("job", s.jobForRecruiter(j), "meta", Json.obj("balance", PaymentsHandler.balance())));
    }

    private static boolean inScope(String scope, String status) {
        if (scope == null || scope.isEmpty() || scope.equals("all")) return true;
        if (scope.equals("archived")) return "closed".equals(status) || "expired".equals(status);
        if (scope.equals("actual")) return !"closed".equals(status) && !"expired".equals(status);
        return scope.equals(status);
    }

    private MockResponse recruiterJobs(Req r) {
        String me = r.user();
        String scope = r.q("scope");
        List<JsonObject> out = new ArrayList<>();
        JsonObject meta = Json.obj("active", 0, "actual", 0, "archived", 0, "closed", 0, "expired", 0, "not_paid", 0, "rejected", 0);
        for (JsonObject j : s.jobs.values()) {
            if (!me.equals(Json.str(j, "recruiter_id"))) continue;
            String st = Json.str(j, "status");
            for (String k : new String[]{"active", "archived", "actual", "closed", "expired", "not_paid", "rejected"}) {
                if (inScope(k, st)) meta.addProperty(k, meta.get(k).getAsInt() + 1);
            }
            if (inScope(scope, st)) out.add(j);
        }
        out.sort(Comparator.comparing((JsonObject j) -> String.valueOf(Json.str(j, "created_at"))).reversed());
        meta.addProperty("total", out.size());
        JsonArray page = new JsonArray();
        for (JsonElement e : Store.page(out, r.qi("page", 1), r.qi("per_page", 20))) page.add(s.jobForRecruiter(e.getAsJsonObject()));
        return Req.ok(Json.obj("jobs", page, "meta", meta));
    }

    // ---- favourites ----

    private MockResponse favorites(Req r) {
        Set<String> fav = Store.setOf(s.favorites, r.user());
        if (r.is("GET", "v5/favorite_jobs")) {
            if (r.qb("full")) {
                List<JsonObject> jobs = new ArrayList<>();
                for (String id : fav) if (s.jobs.containsKey(id)) jobs.add(0, s.jobs.get(id));
                List<JsonObject> page = new ArrayList<>();
                for (JsonElement e : Store.page(jobs, r.qi("page", 1), r.qi("per_page", 20))) page.add(e.getAsJsonObject());
                return Req.ok(Json.obj("favorite_jobs", forCandidate(page, r.userId), "meta", Json.obj("total", jobs.size())));
            }
            return Req.ok(Json.obj("favorite_jobs", new ArrayList<>(fav)));
        }
        if (r.is("POST", "v5/favorite_jobs")) {
            String id = Json.str(r.body, "job_id");
            s.job(id);
            fav.add(id);
            return Req.ok(Json.obj("status", "success", "meta", Json.obj("job_search_count", jobSearchesOf(r.userId).size())));
        }
        if (r.is("DELETE", "v5/favorite_jobs/*")) {
            fav.remove(r.seg(2));
            return Req.noContent();
        }
        return null;
    }

    // ---- saved searches ----

    private List<JsonObject> jobSearchesOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject js : s.jobSearches.values()) if (user.equals(Json.str(js, "user_id"))) out.add(js);
        return out;
    }

    private JsonObject jobSearchView(JsonObject js, String viewer) {
        JsonObject f = Json.sub(js, "filters");
        Function<String, String> p = k -> {
            String v = Json.str(f, k);
            return v == null || v.equals("false") ? null : v;
        };
        Function<String, List<String>> pl = k -> {
            List<String> l = new ArrayList<>();
            if (k.equals("metro")) for (JsonElement e : Json.list(f, "metro")) l.add(e.getAsString());
            return l;
        };
        List<JsonObject> found = find(p, pl, viewer);
        JsonObject o = Json.copy(js, new JsonObject(), "id", "name", "filters");
        o.addProperty("notifications_enabled", Json.bool(js, "notifications_enabled"));
        int seen = (int) Json.num(js, "seen_count", 0);
        o.addProperty("items_count", Math.max(0, found.size() - seen));
        String cat = Json.str(f, "category_id");
        for (JsonElement c : Json.list(s.seed, "categories")) {
            if (Json.str(c.getAsJsonObject(), "id").equals(cat)) o.add("category", c);
        }
        JsonArray metro = new JsonArray();
        for (JsonElement m : Json.list(f, "metro")) {
            JsonObject st = s.station(m.getAsString());
            if (st != null) metro.add(Json.copy(st, new JsonObject(), "id", "name", "transliterated_name", "lat", "long", "city_name", "closed"));
        }
        o.add("metro", metro);
        js.addProperty("found_count", found.size());
        return o;
    }

    private MockResponse jobSearches(Req r) {
        String me = r.user();
        if (r.is("GET", "v5/job_searches")) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject js : jobSearchesOf(me)) all.add(jobSearchView(js, me));
            return Req.ok(Json.obj("job_searches", Store.page(all, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", all.size())));
        }
        if (r.is("POST", "v5/job_searches")) {
            JsonObject f = Json.sub(r.body, "filters");
            String name = Json.str(f, "key_word") != null ? Json.str(f, "key_word")
                    : Json.str(f, "category_name") != null ? Json.str(f, "category_name") : "Поиск";
            JsonObject js = Json.obj("id", s.nextId(), "user_id", me, "filters", f, "name", name, "notifications_enabled", true);
            s.jobSearches.put(Json.str(js, "id"), js);
            return Req.ok(Json.obj("job_search", jobSearchView(js, me)));
        }
        JsonObject js = s.jobSearches.get(r.seg.size() > 2 ? r.seg(2) : "");
        if (js == null || !me.equals(Json.str(js, "user_id"))) throw Req.notFound("Поиск");
        if (r.is("GET", "v5/job_searches/*")) return Req.ok(Json.obj("job_search", jobSearchView(js, me)));
        if (r.is("DELETE", "v5/job_searches/*")) {
            s.jobSearches.remove(Json.str(js, "id"));
            return Req.noContent();
        }
        if (r.is("POST", "v5/job_searches/*/view")) {
            jobSearchView(js, me);
            js.addProperty("seen_count", (int) Json.num(js, "found_count", 0));
            return Req.ok(Json.obj("job_search", jobSearchView(js, me)));
        }
        if (r.is("PUT", "v5/job_searches/*/switch_notifications")) {
            js.addProperty("notifications_enabled", !Json.bool(js, "notifications_enabled"));
            return Req.ok(Json.obj("job_search", jobSearchView(js, me)));
        }
        return null;
    }
}
