/*
 * Stand-in for the app's server (test and local use only): company pages, their vacancies and
 * ratings, subscriptions to companies, and recruiters hidden by a candidate.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class CompaniesHandler implements Handler {
    private final Store s;

    CompaniesHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "v5/company_pages")) return page(r);
        if (r.is("GET", "v5/company_pages/company_jobs")) {
            JsonObject c = s.companyByPath(r.q("company_path"));
            List<JsonObject> jobs = activeJobs(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(jobs, r.qi("page", 1), r.qi("per_page", 20))) out.add(s.jobForCandidate(e.getAsJsonObject(), r.userId));
            return Req.ok(Json.obj("jobs", out, "meta", Json.obj("total", jobs.size())));
        }
        if (r.is("POST", "v5/company_pages/rate")) {
            JsonObject c = s.companyByPath(Json.str(r.body, "company_path"));
            int rate = (int) Json.num(r.body, "rate", 0);
            if (rate < 1 || rate > 5) throw Req.fail(422, "invalid_rate", "Оценка от 1 до 5");
            JsonObject rates = Json.sub(c, "rates");
            rates.addProperty(r.user(), rate);
            c.add("rates", rates);
            return Req.noContent();
        }
        if (r.under("v5/company_subscriptions")) return subscriptions(r);
        if (r.is("GET", "v5/hidden_recruiters")) {
            List<JsonObject> out = new ArrayList<>();
            for (String id : Store.setOf(s.hiddenRecruiters, r.user())) {
                JsonObject rec = s.recruiterForCandidate(id, r.userId);
                if (rec != null) out.add(Json.obj("recruiter", rec));
            }
            return Req.ok(Json.obj("hidden_recruiters", Store.page(out, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", out.size())));
        }
        if (r.is("POST", "v5/hidden_recruiters/hide") || r.is("POST", "v5/hidden_recruiters/unhide")) {
            String id = Json.str(r.body, "recruiter_id");
            if (!s.isRecruiter(s.user(id))) throw Req.notFound("Работодатель");
            Set<String> hidden = Store.setOf(s.hiddenRecruiters, r.user());
            if (r.seg(2).equals("hide")) hidden.add(id); else hidden.remove(id);
            return Req.ok(Json.obj("hidden_recruiter", Json.obj("recruiter", s.recruiterForCandidate(id, r.userId))));
        }
        return null;
    }

    private List<JsonObject> activeJobs(JsonObject c) {
        return s.activeJobs(c);
    }

    private MockResponse page(Req r) {
        JsonObject c = s.companyByPath(r.q("company_path"));
        List<JsonObject> jobs = activeJobs(c);
        JsonObject p = Json.copy(c, new JsonObject(), "name", "company_path", "description", "company_start_date", "background", "web_links");
        p.addProperty("company_id", Json.str(c, "id"));
        p.addProperty("active_vacancies_qty", jobs.size());
        p.addProperty("company_verified", Json.bool(c, "verified"));
        p.addProperty("pro", false);
        p.addProperty("pro_status_is_enabled", false);
        int sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> e : Json.sub(c, "rates").entrySet()) {
            sum += e.getValue().getAsInt();
            n++;
        }
        p.addProperty("company_rate", n == 0 ? 0 : Math.round((float) sum / n));
        Map<String, JsonObject> profs = new LinkedHashMap<>();
        for (JsonObject j : jobs) {
            for (JsonElement pe : s.professions(Json.list(j, "profession_ids"))) profs.put(Json.str(pe.getAsJsonObject(), "id"), pe.getAsJsonObject());
        }
        p.add("company_professions", Json.arr(profs.values()));
        JsonArray similar = new JsonArray();
        for (JsonObject o : s.companies.values()) {
            if (o == c) continue;
            similar.add(Json.obj("id", Json.str(o, "id"), "name", Json.str(o, "name"), "company_path", Json.str(o, "company_path"),
                    "company_start_date", Json.str(o, "company_start_date"), "active_vacancies_qty", activeJobs(o).size()));
        }
        JsonObject sub = r.userId == null ? null : subs(r.userId).get(Json.str(c, "company_path"));
        return Req.ok(Json.obj("company_page", p, "similar_companies", similar,
                "meta", Json.obj("company_subscription_id", sub == null ? null : Json.str(sub, "id"), "similar_companies_total", similar.size())));
    }

    private Map<String, JsonObject> subs(String user) {
        return s.subscriptions.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** Company, as a subscription shows it: items_count is the number of vacancies published since the last view. */
    private JsonObject subView(JsonObject sub) {
        JsonObject c = s.companyByPath(Json.str(sub, "company_path"));
        List<JsonObject> jobs = activeJobs(c);
        int fresh = 0;
        for (JsonObject j : jobs) if (String.valueOf(Json.str(j, "published_at")).compareTo(Json.str(sub, "seen_at")) > 0) fresh++;
        return Json.obj("uuid", Json.str(sub, "id"), "company_path", Json.str(c, "company_path"), "name", Json.str(c, "name"),
                "jobs_count", jobs.size(), "items_count", fresh, "notifications_enabled", Json.bool(sub, "notifications_enabled"));
    }

    private MockResponse subscriptions(Req r) {
        Map<String, JsonObject> mine = subs(r.user());
        if (r.is("GET", "v5/company_subscriptions")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : mine.values()) out.add(subView(sub));
            return Req.ok(Json.obj("company_subscriptions", Store.page(out, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", out.size())));
        }
        if (r.is("POST", "v5/company_subscriptions")) {
            String path = Json.str(r.body, "company_path");
            s.companyByPath(path);
            JsonObject sub = mine.computeIfAbsent(path, k -> Json.obj("id", s.nextId(), "company_path", path,
                    "seen_at", Json.now(), "notifications_enabled", true));
            return Req.ok(Json.obj("company_subscription", subView(sub)));
        }
        // the app names a subscription by its id (the uuid it was given)
        String id = r.seg.size() > 2 ? r.seg(2) : null;
        String path = null;
        for (Map.Entry<String, JsonObject> e : mine.entrySet()) {
            if (Json.str(e.getValue(), "id").equals(id)) path = e.getKey();
        }
        JsonObject sub = path == null ? null : mine.get(path);
        if (sub == null) throw Req.notFound("Подписка");
        if (r.is("DELETE", "v5/company_subscriptions/*")) {
            mine.remove(path);
            JsonObject v = subView(sub);
            v.addProperty("notifications_enabled", false);
            return Req.ok(Json.obj("company_subscription", v));
        }
        if (r.is("POST", "v5/company_subscriptions/*/view")) {
            sub.addProperty("seen_at", Json.now());
            return Req.ok(Json.obj("company_subscription", subView(sub)));
        }
        if (r.is("PUT", "v5/company_subscriptions/*/toggle_notifications")) {
            sub.addProperty("notifications_enabled", !Json.bool(sub, "notifications_enabled"));
            return Req.ok(Json.obj("company_subscription", subView(sub)));
        }
        return null;
    }
}
