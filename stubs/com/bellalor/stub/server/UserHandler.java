/*
 * Stand-in for the app's server (test and local use only): candidate and recruiter profiles
 * (v5/user, v5/users/..., avatar/background/video uploads, candidate search for recruiters).
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class UserHandler implements Handler {
    private final Store s;

    UserHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "v5/user")) return get(r);
        if (r.is("PUT", "v5/user")) return update(r);
        if (r.is("DELETE", "v5/user")) return delete(r);
        if (r.is("GET", "v5/user/search")) return search(r);
        if (r.method.equals("POST") && r.under("v5/avatar") && r.seg.size() == 6) return uploadAvatar(r);
        if (r.method.equals("POST") && r.under("v5/background") && r.seg.size() == 6) return uploadBackground(r);
        if (r.is("POST", "v5/users/*/video")) return uploadVideo(r);
        if (r.is("POST", "v5/users/*/delete_video")) {
            JsonObject u = self(r, r.seg(2));
            u.remove("video_resume");
            return Req.noContent();
        }
        if (r.is("POST", "v5/users/*/comment")) return comment(r);
        if (r.is("GET", "v5/users/profile_views")) return profileViews(r);
        if (r.is("GET", "v5/users/*/contact_stats")) return contactStats(r);
        if (r.is("POST", "v5/users/*/view")) return view(r);
        if (r.is("GET", "v5/users/*/resume")) return resume(r);
        if (r.is("POST", "v5/users/*/place_call")) return placeCall(r);
        if (r.is("POST", "v5/users/change_user_type")) {
            JsonObject u = s.user(r.user());
            u.addProperty("user_type", s.isRecruiter(u) ? "candidate" : "recruiter");
            return Req.noContent();
        }
        if (r.is("POST", "v5/users/certificates_code")) {
            throw Req.fail(422, "invalid_certificate_code", "Код сертификата не найден");
        }
        if (r.is("GET", "v5/users/*/recruiter_status")) return recruiterStatus(r);
        if (r.is("POST", "v5/recruiters/auto_identifier/confirm")) {
            JsonObject u = s.user(r.user());
            u.addProperty("call_detector_confirmed", true);
            u.addProperty("updated_at", Json.now());
            return Req.noContent();
        }
        return null;
    }

    private JsonObject self(Req r, String id) {
        String me = r.user();
        if (!me.equals(id)) throw Req.fail(403, "forbidden", "Можно менять только свой профиль");
        return s.user(me);
    }

    private MockResponse get(Req r) {
        String id = r.q("id");
        if (id == null || id.equals(r.userId)) {
            JsonObject u = s.user(r.user());
            return Req.ok(Json.obj(s.isRecruiter(u) ? "recruiter" : "candidate", s.isRecruiter(u) ? s.myRecruiter(u) : s.myCandidate(u)));
        }
        JsonObject u = s.user(id);
        return Req.ok(s.isRecruiter(u) ? Json.obj("recruiter", s.recruiterForCandidate(id, r.userId))
                : Json.obj("candidate", s.candidateForRecruiter(u, r.userId)));
    }

    private MockResponse update(Req r) {
        JsonObject u = s.user(r.user());
        JsonObject in = Json.sub(r.body, "user");
        Json.copy(in, u, "first_name", "last_name", "email", "address", "description", "birthday", "education",
                "languages", "driving_license_categories", "medical_record", "vaccinated", "nationality_id", "profession_ids",
                "disability_group", "status", "sex", "accept_calls", "displayed_phone", "has_displayed_phone", "lat", "long");
        if (in.has("latitude")) u.add("lat", in.get("latitude"));
        if (in.has("longitude")) u.add("long", in.get("longitude"));
        if (in.has("email")) u.addProperty("confirmed", false);
        if (in.has("company_name") && s.companyOf(u) != null) s.companyOf(u).add("name", in.get("company_name"));
        if (in.has("description") && s.companyOf(u) != null) s.companyOf(u).add("description", in.get("description"));
        if (r.body.has("experiences")) {
            JsonArray exps = new JsonArray();
            for (JsonElement e : Json.list(r.body, "experiences")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                if (!x.has("id")) x.addProperty("id", s.nextId());
                String pid = Json.str(x, "profession_id");
                if (pid != null && s.profession(pid) != null) x.add("profession", s.profession(pid));
                int start = (int) (Json.num(x, "start_year", 0) * 12 + Json.num(x, "start_month", 1));
                LocalDate now = LocalDate.now();
                int end = Json.bool(x, "current") ? now.getYear() * 12 + now.getMonthValue()
                        : (int) (Json.num(x, "end_year", 0) * 12 + Json.num(x, "end_month", 1));
                if (start > 12 && end >= start) x.addProperty("duration", end - start);
                exps.add(x);
            }
            u.add("experiences", exps);
        }
        u.addProperty("updated_at", Json.now());
        return Req.ok(Json.obj(s.isRecruiter(u) ? "recruiter" : "candidate", s.isRecruiter(u) ? s.myRecruiter(u) : s.myCandidate(u)));
    }

    private MockResponse delete(Req r) {
        String me = r.user();
        s.users.remove(me);
        s.sessions.values().removeIf(me::equals);
        s.jobs.values().removeIf(j -> me.equals(Json.str(j, "recruiter_id")));
        s.applications.values().removeIf(a -> me.equals(Json.str(a, "candidate_id")));
        return Req.noContent();
    }

    static int age(JsonObject u) {
        try {
            return Period.between(LocalDate.parse(Json.str(u, "birthday").substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** True when the candidate passes the filters shared by candidate search and recruiter applications. */
    static boolean matchesCandidateFilters(Store s, JsonObject u, Req r, String viewer) {
        Integer exp = r.q("month_of_experience") == null ? null : r.qi("month_of_experience", 0);
        if (exp != null) {
            int months = 0;
            for (JsonElement e : Json.list(u, "experiences")) months += (int) Json.num(e.getAsJsonObject(), "duration", 0);
            if (months < exp) return false;
        }
        if (r.q("sex") != null && !r.q("sex").equalsIgnoreCase(Json.str(u, "sex"))) return false;
        if (r.q("nationality_id") != null && !r.q("nationality_id").equals(Json.str(u, "nationality_id"))) return false;
        int age = age(u);
        if (r.q("age_from") != null && age < r.qi("age_from", 0)) return false;
        if (r.q("age_to") != null && (age < 0 || age > r.qi("age_to", 200))) return false;
        if (r.qb("has_avatar") && !u.has("avatar")) return false;
        if (r.qb("has_videoresume") && !u.has("video_resume")) return false;
        if (r.qb("medical_record") && !Json.bool(u, "medical_record")) return false;
        if (r.qb("has_comment") && (viewer == null || !Json.sub(u, "comments").has(viewer))) return false;
        List<String> cats = r.ql("driving_license_categories[]");
        if (!cats.isEmpty()) {
            List<String> has = new ArrayList<>();
            for (JsonElement e : Json.list(u, "driving_license_categories")) has.add(e.getAsString());
            if (!has.containsAll(cats)) return false;
        }
        return true;
    }

    private MockResponse search(Req r) {
        String me = r.user();
        String word = r.q("key_word") == null ? null : r.q("key_word").toLowerCase();
        Double lat = r.qd("lat");
        Double lng = r.qd("long");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (s.isRecruiter(u) || Json.str(u, "first_name") == null) continue;
            if (word != null) {
                StringBuilder text = new StringBuilder();
                for (String k : new String[]{"first_name", "last_name", "description", "education"}) text.append(' ').append(Json.str(u, k));
                for (JsonElement p : s.professions(Json.list(u, "profession_ids"))) text.append(' ').append(Json.str(p.getAsJsonObject(), "title"));
                if (!text.toString().toLowerCase().contains(word)) continue;
            }
            if (lat != null && lng != null && r.q("distance_to") != null && u.has("lat")
                    && Store.distanceKm(lat, lng, Json.num(u, "lat", 0), Json.num(u, "long", 0)) > r.qi("distance_to", 0)) continue;
            if (r.qb("online") && !"active".equals(Json.str(u, "status")) && Json.str(u, "status") != null) continue;
            if (r.q("show_bought") != null && r.qb("show_bought") != s.contacted(me, Json.str(u, "id"))) continue;
            if (!matchesCandidateFilters(s, u, r, me)) continue;
            found.add(s.candidateForRecruiter(u, me));
        }
        return Req.ok(Json.obj("candidates", Store.page(found, r.qi("page", 1), r.qi("per_page", 20)),
                "meta", Json.obj("total", found.size())));
    }

    /** Stores an uploaded image cropped to x/y/width/height (when it decodes), and returns its id. */
    static String storeImage(Store s, Req r, int x, int y, int width, int height) {
        byte[] data = r.raw;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null && width > 0 && height > 0) {
                int cx = Math.max(0, Math.min(x, img.getWidth() - 1));
                int cy = Math.max(0, Math.min(y, img.getHeight() - 1));
                BufferedImage crop = img.getSubimage(cx, cy, Math.min(width, img.getWidth() - cx), Math.min(height, img.getHeight() - cy));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (ImageIO.write(crop, "jpg", out)) data = out.toByteArray();
            }
        } catch (Exception | LinkageError e) {
            // kept as uploaded
        }
        String id = s.nextId();
        s.files.put(id, data);
        return id;
    }

    /** Path .../{x}/{y}/{height}/{width}.jpg as the app sends it. */
    static int[] crop(Req r) {
        int n = r.seg.size();
        return new int[]{Integer.parseInt(r.seg(n - 4)), Integer.parseInt(r.seg(n - 3)),
                Integer.parseInt(r.seg(n - 1).replace(".jpg", "")), Integer.parseInt(r.seg(n - 2))};
    }

    static JsonObject background(Store s, Req r) {
        int[] c = crop(r);
        String id = storeImage(s, r, c[0], c[1], c[2], c[3]);
        String url = s.baseUrl + "files/" + id;
        return Json.obj("id", id, "content_type", "image/jpeg", "original", url, "cropped", url);
    }

    private MockResponse uploadAvatar(Req r) {
        JsonObject u = s.user(r.user());
        int[] c = crop(r);
        String id = storeImage(s, r, c[0], c[1], c[2], c[3]);
        String url = s.baseUrl + "files/" + id;
        JsonObject avatar = Json.obj("id", Integer.parseInt(id), "content_type", "image/jpeg", "original", url, "small", url);
        u.add("avatar", avatar);
        return Req.ok(Json.obj("avatar", avatar));
    }

    private MockResponse uploadBackground(Req r) {
        JsonObject u = s.user(r.user());
        JsonObject bg = background(s, r);
        u.add("background", bg);
        return Req.ok(Json.obj("background", bg));
    }

    private MockResponse uploadVideo(Req r) {
        JsonObject u = self(r, r.seg(2));
        byte[] data = r.raw;
        // the body is multipart: keep the bytes of the single part
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--");
        if (start > 0 && end > start) {
            byte[] part = new byte[end - start - 4];
            System.arraycopy(data, start + 4, part, 0, part.length);
            data = part;
        }
        String id = s.nextId();
        s.files.put(id, data);
        String url = s.baseUrl + "files/" + id;
        u.add("video_resume", Json.obj("video_url", url, "small_video_url", url));
        return Req.noContent();
    }

    private MockResponse comment(Req r) {
        String me = r.user();
        JsonObject u = s.user(r.seg(2));
        JsonObject comments = Json.sub(u, "comments");
        JsonObject c = Json.obj("comment", Json.str(r.body, "comment"), "author", fullName(s.user(me)), "updated_at", Json.now());
        comments.add(me, c);
        u.add("comments", comments);
        return Req.ok(Json.obj("comment", c));
    }

    static String fullName(JsonObject u) {
        return (String.valueOf(Json.str(u, "first_name")) + " " + String.valueOf(Json.str(u, "last_name"))).replace("null", "").trim();
    }

    private MockResponse profileViews(Req r) {
        String me = r.user();
        List<JsonObject> views = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : s.profileViews.getOrDefault(me, new HashMap<>()).entrySet()) {
            JsonObject viewer = s.users.get(e.getKey());
            JsonObject company = viewer == null ? null : s.companyOf(viewer);
            String last = e.getValue().get(e.getValue().size() - 1).getAsString();
            views.add(Json.obj("company", company == null ? Json.obj("title", viewer == null ? "" : fullName(viewer))
                            : Json.obj("title", Json.str(company, "name"), "company_path", Json.str(company, "company_path"), "id", Json.str(company, "id")),
                    "seen", false, "view_times", e.getValue(), "view_date_title", last.substring(0, 10), "view_year", last.substring(0, 4)));
        }
        return Req.ok(Json.obj("views", Store.page(views, r.qi("page", 1), r.qi("per_page", 20)), "meta", Json.obj("total", views.size())));
    }

    private MockResponse contactStats(Req r) {
        String me = r.user();
        String other = r.seg(2);
        int apps = 0;
        String firstApp = null;
        for (JsonObject a : s.applications.values()) {
            JsonObject j = s.jobs.get(Json.str(a, "job_id"));
            if (j != null && other.equals(Json.str(a, "candidate_id")) && me.equals(Json.str(j, "recruiter_id"))) {
                apps++;
                if (firstApp == null) firstApp = Json.str(a, "created_at");
            }
        }
        int msgs = 0;
        int since = 0;
        for (JsonObject m : s.messages) {
            boolean between = (me.equals(Json.str(m, "sender_id")) && other.equals(Json.str(m, "recipient_id")))
                    || (other.equals(Json.str(m, "sender_id")) && me.equals(Json.str(m, "recipient_id")));
            if (between) {
                msgs++;
                if (firstApp != null && Json.str(m, "created_at").compareTo(firstApp) >= 0) since++;
            }
        }
        return Req.ok(Json.obj("applications_count", apps, "calls_count", (int) Json.num(s.user(other), "calls_count", 0),
                "messages_count", msgs, "messages_since_application", since));
    }

    private MockResponse view(Req r) {
        String viewed = r.seg(2);
        JsonObject u = s.user(viewed);
        if (r.userId != null && !r.userId.equals(viewed)) {
            s.profileViews.computeIfAbsent(viewed, k -> new HashMap<>()).computeIfAbsent(r.userId, k -> new JsonArray())
                    .add(Json.now().replaceFirst("\\.\\d+Z$", "+0000")); // view times as the app reads them (isoDateTimeFormat)
        }
        int total = 0;
        int today = 0;
        String day = Json.now().substring(0, 10);
        for (JsonArray times : s.profileViews.getOrDefault(viewed, new HashMap<>()).values()) {
            for (JsonElement t : times) {
                total++;
                if (t.getAsString().startsWith(day)) today++;
            }
        }
        u.addProperty("views_count", total);
        return Req.ok(Json.obj("views_count", total, "today_views_count", today));
    }

    /** The candidate's resume as a PDF, for a recruiter who has the candidate's contacts. */
    private MockResponse resume(Req r) {
        JsonObject u = s.user(r.seg(2));
        if (!s.contacted(r.user(), Json.str(u, "id"))) throw Req.fail(403, "not_paid", "Контакты кандидата не открыты");
        StringBuilder sb = new StringBuilder();
        sb.append(fullName(u)).append('\n');
        for (String k : new String[]{"birthday", "address", "education", "languages", "description"}) {
            if (Json.str(u, k) != null) sb.append(k).append(": ").append(Json.str(u, k)).append('\n');
        }
        for (JsonElement p : s.professions(Json.list(u, "profession_ids"))) sb.append("- ").append(Json.str(p.getAsJsonObject(), "title")).append('\n');
        for (JsonElement e : Json.list(u, "experiences")) {
            JsonObject x = e.getAsJsonObject();
            sb.append(Json.str(x, "title")).append(" (").append(Json.str(x, "start_year")).append(" - ")
                    .append(Json.bool(x, "current") ? "now" : Json.str(x, "end_year")).append(")\n");
        }
        return new MockResponse().setHeader("Content-Type", "application/pdf")
                .setHeader("Content-Disposition", "attachment; filename=resume-" + Json.str(u, "id") + ".pdf").setBody(new Buffer().write(pdf(sb.toString())));
    }

    /** A one-page A4 PDF that shows the text drawn into a picture (so the page needs no embedded font). */
    static byte[] pdf(String text) {
        BufferedImage page = new BufferedImage(1190, 1684, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        try {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 28));
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 100, 150 + i * 44);
        } catch (Exception | LinkageError e) {
            // a machine without fonts: the page stays blank
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(page, "jpg", jpeg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String content = "q 595 0 0 842 0 0 cm /Im Do Q";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /XObject << /Im 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /XObject /Subtype /Image /Width 1190 /Height 1684 /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                        + jpeg.size() + " >>\nstream\n"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i]).getBytes(StandardCharsets.ISO_8859_1));
            if (i == 4) {
                out.writeBytes(jpeg.toByteArray());
                out.writeBytes("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            }
            out.writeBytes("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    private MockResponse placeCall(Req r) {
        String me = r.user();
        JsonObject target = s.user(r.seg(2));
        JsonObject out = new JsonObject();
        if (r.body.has("job_id")) {
            out = ApplicationsHandler.apply(s, me, r.body, "call");
        }
        boolean allowed = s.isRecruiter(target) ? Json.bool(target, "accept_calls") : s.contacted(me, Json.str(target, "id"));
        if (allowed) target.addProperty("calls_count", (int) Json.num(target, "calls_count", 0) + 1);
        out.addProperty("status", allowed ? "success" : s.isRecruiter(target) ? "calls_disabled" : "not_paid");
        JsonObject meta = Json.sub(out, "meta");
        meta.addProperty("already_contacted", allowed);
        meta.addProperty("contact_used", false);
        meta.addProperty("contact_bought", false);
        if (allowed) meta.addProperty("phone", Json.str(target, "phone"));
        out.add("meta", meta);
        return Req.ok(out);
    }

    private MockResponse recruiterStatus(Req r) {
        JsonObject u = s.user(r.seg(2));
        JsonObject c = s.companyOf(u);
        return Req.ok(Json.obj("company_balance", 0, "bonus_balance", 0, "bonus_rate", 0, "payments_enabled", false,
                "mmr_enabled", false, "is_admin", Json.bool(u, "is_admin"), "can_buy_services", c != null && Json.bool(u, "is_admin"), "legal_entity", c != null && "legal".equals(Json.str(c, "company_type")),
                "promo_codes_count", 0, "forbid_auto_renew", false, "pro_status_is_enabled", false,
                "banner_settings", Json.obj("first_position", 5, "page_position", 10)));
    }
}
