/*
 * Stand-in for the app's server (test and local use only): paid services and payments. No
 * payment is ever taken here: every paid action, order and card payment answers unpaid (a card
 * payment's page ends on the app's fail marker). The only
 * action carried out is the free publication of one's own vacancy (job_publish, price 0).
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class PaymentsHandler implements Handler {
    static final String FREE_ACTION = "job_publish";
    private final Store s;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    PaymentsHandler(Store s) {
        this.s = s;
    }

    /** An empty RecruiterBalance: nothing bought, nothing free. */
    static JsonObject balance() {
        return Json.obj("items", new JsonArray(), "meta", new JsonObject());
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("POST", "v5/paid_actions") || r.is("POST", "v5/paid_actions/mass_buy")) return paidActions(r);
        if (r.is("GET", "v5/packets/balance")) {
            r.user();
            return Req.ok(balance());
        }
        if (r.is("GET", "v5/packets")) {
            r.user();
            return Req.ok(Json.obj("packets", new JsonArray(), "meta", Json.obj("total", 0, "active", 0, "active_total", 0, "archived", 0, "archived_total", 0)));
        }
        if (r.is("GET", "v5/promo_codes")) {
            String me = r.user();
            JsonArray mine = new JsonArray();
            for (JsonElement c : Json.list(s.seed, "promo_codes")) if (me.equals(Json.str(c.getAsJsonObject(), "owner_id"))) mine.add(c);
            return Req.ok(Json.obj("promo_codes", mine));
        }
        if (r.is("POST", "v5/orders")) {
            String me = r.user();
            JsonArray actions = Json.list(r.body, "actions");
            long price = 0;
            for (JsonElement a : actions) price += price(Json.str(a.getAsJsonObject(), "action")) * Math.max(1, (long) Json.num(a.getAsJsonObject(), "count", 1));
            JsonObject order = Json.obj("id", s.nextId(), "type", "order", "user_id", me, "attributes", Json.obj("actions", actions,
                    "created_at", Json.now(), "price", price, "price_without_discount", price, "result_price", price,
                    "status", "not_paid", "signature", s.token()));
            orders.put(Json.str(order, "id"), order);
            return Req.ok(view(order));
        }
        if (r.is("GET", "v5/orders/*")) return Req.ok(view(order(r, r.seg(2))));
        if (r.is("POST", "v5/order_purchases")) {
            JsonObject order = order(r, Json.str(r.body, "order_id"));
            return Req.ok(view(order));
        }
        if (r.is("POST", "v5/card_payments/mmr") || r.is("POST", "v5/card_payments/bundle_mmr")) {
            r.user();
            return Req.ok(Json.obj("status", "not_paid", "url", s.baseUrl + "pay/" + s.nextId()));
        }
        // the card page of a payment: it takes no card and ends on the app's fail marker (vk_pay_fail_marker)
        if (r.is("GET", "pay/*")) {
            String failed = s.baseUrl + "pay/" + r.seg(1) + "/vk_pay_fail";
            return page("<p>Оплата картой недоступна</p><a href=\"" + failed + "\">Вернуться в приложение</a>"
                    + "<script>location.replace(\"" + failed + "\");</script>");
        }
        if (r.is("GET", "pay/*/vk_pay_fail")) return page("<p>Оплата не прошла</p>");
        if (r.is("POST", "v5/acceptance/accept")) {
            JsonObject u = s.user(r.user());
            u.addProperty("terms_accepted_at", Json.now());
            return Req.ok(Json.obj("status", "success"));
        }
        if (r.is("GET", "v5/bank_cards")) {
            r.user();
            return Req.ok(Json.obj("bank_cards", new JsonArray()));
        }
        if (r.is("DELETE", "v5/bank_cards/*")) throw Req.notFound("Карта");
        if (r.is("GET", "v5/plans/prices")) return prices(r);
        if (r.is("POST", "v5/users/highlight")) {
            r.user();
            throw Req.fail(422, "not_enough_money", "Недостаточно средств");
        }
        return null;
    }

    private static MockResponse page(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>" + body + "</body></html>");
    }

    private JsonObject order(Req r, String id) {
        JsonObject o = id == null ? null : orders.get(id);
        if (o == null || !r.user().equals(Json.str(o, "user_id"))) throw Req.notFound("Заказ");
        return o;
    }

    private static JsonObject view(JsonObject order) {
        return Json.obj("data", Json.copy(order, new JsonObject(), "id", "type", "attributes"));
    }

    private long price(String code) {
        for (JsonElement p : Json.list(s.seed, "vas_prices")) {
            if (Json.str(p.getAsJsonObject(), "code").equals(code)) return (long) Json.num(p.getAsJsonObject(), "price", 0);
        }
        return FREE_ACTION.equals(code) ? 0 : 1;
    }

    /** The price list's key for "any region" and "any category" (the app looks its defaults up under it). */
    static final String ANY = "00000000-0000-0000-0000-000000000000";

    private MockResponse prices(Req r) {
        String fias = r.q("fias_id") == null ? ANY : r.q("fias_id");
        List<String> categories = new ArrayList<>();
        for (JsonElement c : Json.list(s.seed, "categories")) categories.add(Json.str(c.getAsJsonObject(), "id"));
        categories.add(ANY);
        JsonArray out = new JsonArray();
        for (String category : categories) {
            for (JsonElement pe : Json.list(s.seed, "vas_prices")) {
                JsonObject p = pe.getAsJsonObject();
                long price = (long) Json.num(p, "price", 0);
                out.add(Json.obj("code", Json.str(p, "code"), "fias_id", fias, "job_category_uuid", category,
                        "title", Json.str(p, "title"), "short_title", Json.str(p, "title"),
                        "steps", Json.obj("1", Json.obj("price", price, "price_without_discount", price))));
            }
        }
        return Req.ok(Json.obj("min_sum_for_bundle", 0, "prices", out));
    }

    private MockResponse paidActions(Req r) {
        String me = r.user();
        JsonArray results = new JsonArray();
        for (JsonElement e : Json.list(r.body, "actions")) {
            JsonObject a = e.getAsJsonObject();
            String code = Json.str(a, "action");
            JsonObject job = Json.str(a, "job_id") == null ? null : s.jobs.get(Json.str(a, "job_id"));
            JsonObject res = Json.obj("origin", a);
            if (FREE_ACTION.equals(code) && job != null && me.equals(Json.str(job, "recruiter_id"))) {
                String now = Json.now();
                job.addProperty("status", "active");
                job.addProperty("current_publication_type", code);
                job.addProperty("published_at", now);
                job.addProperty("refreshed_at", now);
                job.addProperty("expires_at", Json.time(Instant.now().plus(30, ChronoUnit.DAYS).toEpochMilli()));
                res.addProperty("status", "success");
                res.addProperty("valid_price", 0);
                res.add("job", s.jobForCandidate(job, null));
            } else {
                String type = job == null && Json.str(a, "job_id") != null ? "not_found" : "not_enough_money";
                String msg = type.equals("not_found") ? "Вакансия не найдена" : "Недостаточно средств";
                res.addProperty("status", "error");
                res.addProperty("valid_price", price(code));
                res.addProperty("error_type", type);
                res.addProperty("error_message", msg);
                res.add("common_error", Json.obj("type", type, "message", msg));
            }
            results.add(res);
        }
        return Req.ok(Json.obj("paid_actions", results, "meta", Json.obj("categories_balance", new JsonArray())));
    }
}
