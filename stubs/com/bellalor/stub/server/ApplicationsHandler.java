/*
 * Stand-in for the app's server (test and local use only): applications (responses) of
 * candidates to vacancies, the application form questions, and the recruiter's side
 * (list, read, invite or reject).
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class ApplicationsHandler implements Handler {
    private final Store s;
    private final ChatHandler chat;

    ApplicationsHandler(Store s, ChatHandler chat) {
        this.s = s;
        this.chat = chat;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("POST", "v5/jobs/*/application_form")) return startForm(r);
        if (r.is("POST", "v5/jobs/*/application_form/answer")) return answer(r);
        if (!r.under("v5/applications")) return null;
        if (r.is("POST", "v5/applications")) {
            JsonObject out = apply(s, r.user(), Json.sub(r.body, "application"), null);
            notifyRecruiter(out);
            return Req.ok(out);
        }
        if (r.is("GET", "v5/applications")) return candidateList(r, false);
        if (r.is("GET", "v5/applications/archived")) return candidateList(r, true);
        if (r.is("POST", "v5/applications/make_all_read")) return markRead(r);
        if (r.is("POST", "v5/applications/*/archive")) {
            JsonObject a = mine(r, r.seg(2));
            a.addProperty("candidate_archive", true);
            return Req.ok(Json.obj("application", s.appForCandidate(a)));
        }
        if (r.is("GET", "v5/applications/recruiter_applications")) return recruiterList(r);
        if (r.is("GET", "v5/applications/*")) {
            JsonObject a = ofMyJob(r, r.seg(2));
            if ("unread".equals(Json.str(a, "status"))) a.addProperty("status", "read");
            return Req.ok(Json.obj("application", s.appForRecruiter(a, r.userId)));
        }
        if (r.is("POST", "v5/applications/*/proceed")) {
            JsonObject a = ofMyJob(r, r.seg(2));
            String status = Json.str(r.body, "status");
            if (status == null) throw Req.fail(422, "status_blank", "Не указан статус");
            a.addProperty("status", status);
            a.addProperty("candidate_new", true);
            a.addProperty("updated_at", Json.now());
            chat.pushBadges(Json.str(a, "candidate_id"));
            return Req.ok(Json.obj("application", s.appForRecruiter(a, r.userId)));
        }
        return null;
    }

    /** Creates the candidate's application to application.job_id (or returns the existing one). */
    static JsonObject apply(Store s, String userId, JsonObject application, String source) {
        JsonObject u = s.user(userId);
        if (s.isRecruiter(u)) throw Req.fail(403, "not_candidate", "Откликаться может только соискатель");
        JsonObject j = s.job(Json.str(application, "job_id"));
        if (!"active".equals(Json.str(j, "status"))) throw Req.fail(422, "job_not_active", "Вакансия не активна");
        // a vacancy with questions takes applications only through its form (application_form)
        if (source == null && Json.list(j, "questions").size() > 0) {
            throw Req.fail(422, "form_required", "Ответьте на вопросы работодателя");
        }
        List<String> missing = new ArrayList<>();
        String email = Json.str(Json.sub(application, "requirements"), "email");
        if (email != null && !email.isBlank()) u.addProperty("email", email);
        for (JsonElement req : Json.list(j, "application_requirements")) {
            if (Json.str(u, req.getAsString()) == null) missing.add(req.getAsString());
        }
        if (Json.str(u, "first_name") == null) missing.add("first_name");
        if (!missing.isEmpty()) {
            JsonObject err = Json.error("missing_requirements", "Заполните профиль: " + String.join(", ", missing));
            err.add("missing_requirements", Json.arr(missing));
            Req.Fail f = new Req.Fail(422, "missing_requirements", "Заполните профиль: " + String.join(", ", missing));
            f.body = err;
            throw f;
        }
        boolean first = true;
        JsonObject a = null;
        for (JsonObject x : s.applications.values()) {
            if (userId.equals(Json.str(x, "candidate_id"))) {
                first = false;
                if (Json.str(j, "id").equals(Json.str(x, "job_id"))) a = x;
            }
        }
        if (a == null) {
            String id = s.nextId();
            a = Json.obj("application_id", id, "job_id", Json.str(j, "id"), "candidate_id", userId, "status", "unread",
                    "created_at", Json.now(), "source", source != null ? source : Json.str(application, "source"),
                    "candidate_new", false, "candidate_archive", false);
            s.applications.put(id, a);
        }
        int searches = 0;
        for (JsonObject js : s.jobSearches.values()) if (userId.equals(Json.str(js, "user_id"))) searches++;
        return Json.obj("application", s.appForCandidate(a), "meta", Json.obj("is_first_application", first, "job_search_count", searches));
    }

    private void notifyRecruiter(JsonObject applied) {
        JsonObject j = s.jobs.get(Json.str(Json.sub(Json.sub(applied, "application"), "job"), "id"));
        if (j != null) chat.pushBadges(Json.str(j, "recruiter_id"));
    }

    private JsonObject mine(Req r, String id) {
        JsonObject a = s.applications.get(id);
        if (a == null || !r.user().equals(Json.str(a, "candidate_id"))) throw Req.notFound("Отклик");
        return a;
    }

    private JsonObject ofMyJob(Req r, String id) {
        JsonObject a = s.applications.get(id);
        JsonObject j = a == null ? null : s.jobs.get(Json.str(a, "job_id"));
        if (j == null || !r.user().equals(Json.str(j, "recruiter_id"))) throw Req.notFound("Отклик");
        return a;
    }

    private MockResponse candidateList(Req r, boolean archivedOnly) {
        // a recruiter asks for one candidate's list (the candidate's active applications to the recruiter's vacancies)
        String me = r.q("candidate_id") != null && s.isRecruiter(s.user(r.user())) ? r.q("candidate_id") : r.user();
        List<String> statuses = r.ql("status[]");
        if (r.q("status") != null) statuses.add(r.q("status"));
        boolean includeArchived = r.qb("include_archived");
        List<JsonObject> out = new ArrayList<>();
        int active = 0;
        int fresh = 0;
        for (JsonObject a : s.applications.values()) {
            if (!me.equals(Json.str(a, "candidate_id"))) continue;
            if (!me.equals(r.user()) && !r.user().equals(Json.str(s.jobs.get(Json.str(a, "job_id")), "recruiter_id"))) continue;
            boolean archived = Json.bool(a, "candidate_archive");
            if (!archived) active++;
            if (Json.bool(a, "candidate_new")) fresh++;
            if (archivedOnly ? !archived : archived && !includeArchived) continue;
            if (r.q("job_id") != null && !r.q("job_id").equals(Json.str(a, "job_id"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(Json.str(a, "status"))) continue;
            out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "created_at")).reversed());
        JsonArray page = new JsonArray();
        for (JsonElement e : Store.page(out, r.qi("page", 1), r.qi("per_page", 20))) page.add(s.appForCandidate(e.getAsJsonObject()));
        return Req.ok(Json.obj("applications", page, "meta", Json.obj("total", out.size(), "active", active, "new_applications", fresh)));
    }

    private MockResponse markRead(Req r) {
        String me = r.user();
        if (s.isRecruiter(s.user(me))) {
            String candidate = Json.str(r.body, "candidate_id");
            JsonObject last = null;
            for (JsonObject a : s.applications.values()) {
                JsonObject j = s.jobs.get(Json.str(a, "job_id"));
                if (j != null && me.equals(Json.str(j, "recruiter_id")) && (candidate == null || candidate.equals(Json.str(a, "candidate_id")))) {
                    if ("unread".equals(Json.str(a, "status"))) a.addProperty("status", "read");
                    last = a;
                }
            }
            return Req.ok(last == null ? new JsonObject() : Json.obj("application", s.appForRecruiter(last, me)));
        }
        List<String> ids = r.ql("ids[]");
        for (JsonObject a : s.applications.values()) {
            if (me.equals(Json.str(a, "candidate_id")) && (ids.isEmpty() || ids.contains(Json.str(a, "application_id")))) {
                a.addProperty("candidate_new", false);
            }
        }
        return candidateList(r, false);
    }

    private MockResponse recruiterList(Req r) {
        String me = r.user();
        List<String> statuses = r.ql("status[]");
        String startId = r.q("start_id");
        JsonObject counts = new JsonObject();
        for (String k : new String[]{"closed", "declined", "improper", "invited", "missed", "out_of_reach", "read", "rejected",
                "rejected_by_filter", "reserved", "selected", "unread"}) counts.addProperty(k, 0);
        List<JsonObject> out = new ArrayList<>();
        int fresh = 0;
        for (JsonObject a : s.applications.values()) {
            JsonObject j = s.jobs.get(Json.str(a, "job_id"));
            if (j == null || !me.equals(Json.str(j, "recruiter_id"))) continue;
            if (r.q("job_id") != null && !r.q("job_id").equals(Json.str(j, "id"))) continue;
            JsonObject c = s.users.get(Json.str(a, "candidate_id"));
            if (c == null || !UserHandler.matchesCandidateFilters(s, c, r, me)) continue;
            String st = Json.str(a, "status");
            if (counts.has(st)) counts.addProperty(st, counts.get(st).getAsInt() + 1);
            if ("unread".equals(st)) fresh++;
            if (!statuses.isEmpty() && !statuses.contains(st)) continue;
            out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(Json.str(a, "application_id"))).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject a : out) {
            if (startId != null && Long.parseLong(Json.str(a, "application_id")) >= Long.parseLong(startId)) continue;
            if (page.size() < 20) page.add(s.appForRecruiter(a, me));
        }
        return Req.ok(Json.obj("applications", page, "meta", Json.obj("total", out.size(), "active", out.size(),
                "new_applications", fresh, "filtered", 0, "counts", counts)));
    }

    // ---- application form (questions before applying) ----

    private MockResponse startForm(Req r) {
        String me = r.user();
        JsonObject j = s.job(r.seg(2));
        JsonObject form = Json.obj("application", r.body, "answers", new JsonObject());
        JsonObject forms = Json.sub(j, "forms");
        forms.add(me, form);
        j.add("forms", forms);
        return next(me, j, form);
    }

    private MockResponse answer(Req r) {
        String me = r.user();
        JsonObject j = s.job(r.seg(2));
        JsonObject form = Json.sub(Json.sub(j, "forms"), me);
        if (!form.has("application")) throw Req.fail(422, "form_not_started", "Анкета не начата");
        String qid = Json.str(r.body, "question_id");
        String ans = Json.str(r.body, "answer");
        if (qid == null || ans == null || ans.isBlank()) throw Req.fail(422, "answer_blank", "Ответьте на вопрос");
        Json.sub(form, "answers").addProperty(qid, ans);
        return next(me, j, form);
    }

    private MockResponse next(String me, JsonObject j, JsonObject form) {
        JsonObject answers = Json.sub(form, "answers");
        // the questions still open, in order; the app asks them one by one and moves on at "ok"
        JsonArray qs = new JsonArray();
        for (JsonElement q : Json.list(j, "questions")) {
            if (!answers.has(Json.str(q.getAsJsonObject(), "question_id"))) qs.add(q);
        }
        if (qs.size() > 0) return Req.ok(Json.obj("status", "ok", "questions", qs, "registration", false));
        JsonObject out = apply(s, me, Json.sub(form, "application"), "application_form");
        JsonObject a = s.applications.get(Json.str(Json.sub(out, "application"), "application_id"));
        a.add("answers", answers);
        Json.sub(j, "forms").remove(me);
        JsonArray apps = new JsonArray();
        apps.add(out.get("application"));
        notifyRecruiter(out);
        return Req.ok(Json.obj("status", "finished_succeed", "applications", apps, "registration", false,
                "message", "Отклик отправлен"));
    }
}
