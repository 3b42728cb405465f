/*
 * Stand-in for the app's server (test and local use only): dictionaries from seed.json
 * (professions, categories, regions, nationalities, metro stations as a JSON:API document,
 * report reasons, support topics, blog posts), reverse geocoding and region check against the
 * seed, reports and support tickets, feature switches (from the seed) and counters.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class DictionaryHandler implements Handler {
    private final Store s;
    private final List<JsonObject> reports = new ArrayList<>();

    DictionaryHandler(Store s) {
        this.s = s;
    }

    @Override
    public MockResponse handle(Req r) {
        if (r.is("GET", "v5/professions")) return professions(r);
        if (r.is("GET", "v5/regions")) {
            List<JsonObject> regions = objects("regions");
            if ("name".equals(r.q("order"))) regions.sort(Comparator.comparing(o -> Json.str(o, "name")));
            JsonArray out = new JsonArray();
            for (JsonObject o : regions) out.add(Json.copy(o, new JsonObject(), "fias_id", "name"));
            return Req.ok(Json.obj("regions", out));
        }
        if (r.is("GET", "v5/nationalities")) return Req.ok(Json.obj("nationalities", Json.list(s.seed, "nationalities")));
        if (r.is("GET", "v5/categories") || r.is("GET", "v5/categories/popular")) {
            boolean popular = r.seg.size() == 3;
            JsonArray out = new JsonArray();
            for (JsonObject c : objects("categories")) if (!popular || Json.bool(c, "popular")) out.add(c);
            return Req.ok(Json.obj("categories", out));
        }
        if (r.is("GET", "geo/metro")) return metro(r);
        if (r.is("GET", "geocoder")) return geocode(r);
        if (r.is("GET", "v5/locations/check")) {
            JsonObject region = nearestRegion(r.qd("lat"), r.qd("long"));
            String found = region == null ? null : Json.str(region, "fias_id");
            return Req.ok(Json.obj("contains", found != null && found.equals(r.q("fias_id")), "found_fias_id", found,
                    "responsed_fias_id", r.q("fias_id")));
        }
        if (r.is("GET", "v5/reports/reasons")) return Req.ok(Json.obj("report_reasons", Json.list(s.seed, "report_reasons")));
        if (r.is("GET", "v5/support/topics")) {
            JsonArray out = new JsonArray();
            for (JsonObject t : objects("support_topics")) {
                if (r.q("topic_type") == null || r.q("topic_type").equals(Json.str(t, "topic_type"))) out.add(t);
            }
            return Req.ok(Json.obj("topics", out));
        }
        if (r.is("POST", "v5/reports")) {
            JsonObject in = Json.sub(r.body, "report");
            if (Json.str(in, "reportable_id") == null) throw Req.fail(422, "reportable_blank", "Не указано, на что жалоба");
            JsonObject rep = Json.copy(in, Json.obj("id", s.nextId(), "user_id", r.userId), "body", "reportable_id", "reportable_type");
            for (JsonObject reason : objects("report_reasons")) {
                if (Json.str(reason, "id").equals(Json.str(in, "report_reason_id"))) rep.add("report_reason", reason);
            }
            reports.add(rep);
            if ("Job".equalsIgnoreCase(Json.str(in, "reportable_type")) && s.jobs.containsKey(Json.str(in, "reportable_id")) && r.userId != null) {
                Store.setOf(s.hiddenJobs, r.userId).add(Json.str(in, "reportable_id"));
            }
            return Req.ok(Json.obj("report", rep));
        }
        if (r.is("POST", "v5/support/ticket")) {
            if (Json.str(r.body, "description") == null) throw Req.fail(422, "description_blank", "Опишите проблему");
            JsonObject rep = Json.obj("id", s.nextId(), "user_id", r.userId, "body", Json.str(r.body, "description"),
                    "reportable_type", "support", "reportable_id", Json.str(r.body, "topic_id"));
            reports.add(rep);
            StubServer.LOG.info("support ticket from " + Json.str(r.body, "email") + ": " + Json.str(r.body, "description"));
            return Req.ok(Json.obj("report", rep));
        }
        if (r.is("POST", "geolocation")) return locate(r);
        if (r.is("GET", "v5/features")) {
            return Req.ok(Json.sub(s.seed, "features").deepCopy());
        }
        if (r.is("GET", "v5/stats")) {
            int active = 0;
            for (JsonObject j : s.jobs.values()) if ("active".equals(Json.str(j, "status"))) active++;
            return Req.ok(Json.obj("jobs_found", active, "jobs_published", s.jobs.size(), "jobs_applied", s.applications.size()));
        }
        if (r.is("GET", "ghost/posts")) {
            JsonArray out = new JsonArray();
            for (JsonObject p : objects("blog_posts")) if (r.q("kind") == null || r.q("kind").equals(Json.str(p, "kind"))) out.add(p);
            return Req.ok(Json.obj("posts", out));
        }
        return null;
    }

    /**
     * Locator stand-in (LocatorApi posts form field json with wifi_networks and gsm_cells): the
     * position is the mean of the seed's known access points and cells that the request names.
     */
    private MockResponse locate(Req r) {
        JsonObject in;
        try {
            in = JsonParser.parseString(String.valueOf(Json.str(r.body, "json"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Req.fail(400, "bad_request", "json expected");
        }
        JsonObject known = Json.sub(s.seed, "locator");
        double lat = 0;
        double lng = 0;
        double precision = 0;
        int n = 0;
        String type = null;
        for (JsonElement w : Json.list(in, "wifi_networks")) {
            String mac = String.valueOf(Json.str(w.getAsJsonObject(), "mac")).replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
            for (JsonElement k : Json.list(known, "wifi")) {
                JsonObject ko = k.getAsJsonObject();
                if (Json.str(ko, "mac").replaceAll("[^0-9A-Fa-f]", "").toUpperCase().equals(mac)) {
                    lat += Json.num(ko, "lat", 0);
                    lng += Json.num(ko, "long", 0);
                    precision = Math.max(precision, Json.num(ko, "precision", 50));
                    n++;
                    type = "wifi";
                }
            }
        }
        if (n == 0) {
            for (JsonElement c : Json.list(in, "gsm_cells")) {
                JsonObject co = c.getAsJsonObject();
                for (JsonElement k : Json.list(known, "cells")) {
                    JsonObject ko = k.getAsJsonObject();
                    if (Json.str(ko, "cellid").equals(Json.str(co, "cellid")) && Json.str(ko, "lac").equals(Json.str(co, "lac"))) {
                        lat += Json.num(ko, "lat", 0);
                        lng += Json.num(ko, "long", 0);
                        precision = Math.max(precision, Json.num(ko, "precision", 500));
                        n++;
                        type = "gsm";
                    }
                }
            }
        }
        if (n == 0) return Req.ok(Json.obj("error", "Местоположение не определено"));
        return Req.ok(Json.obj("position", Json.obj("latitude", lat / n, "longitude", lng / n, "altitude", 0.0,
                "precision", precision, "altitude_precision", 0.0, "type", type)));
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.list(s.seed, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private MockResponse professions(Req r) {
        String query = r.q("query") == null ? null : r.q("query").toLowerCase();
        int limit = r.qi("limit", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject p : objects("professions")) {
            if (out.size() >= limit) break;
            if (query != null && !Json.str(p, "title").toLowerCase().contains(query)) continue;
            if (r.q("category_id") != null && !r.q("category_id").equals(Json.str(p, "job_category_uuid"))) continue;
            if (r.q("profession_sphere_id") != null && !r.q("profession_sphere_id").equals(Json.str(p, "profession_sphere_id"))) continue;
            if (r.qi("popular", 0) == 1 && !Json.bool(p, "popular")) continue;
            out.add(Json.copy(p, new JsonObject(), "id", "title", "job_category_uuid", "profession_sphere_id", "available_for_temporary"));
        }
        return Req.ok(Json.obj("professions", out));
    }

    private JsonObject nearestRegion(Double lat, Double lng) {
        if (lat == null || lng == null) return null;
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject reg : objects("regions")) {
            double km = Store.distanceKm(lat, lng, Json.num(reg, "lat", 0), Json.num(reg, "long", 0));
            if (km < Json.num(reg, "radius_km", 0) && km < bestKm) {
                best = reg;
                bestKm = km;
            }
        }
        return best;
    }

    private MockResponse geocode(Req r) {
        Double lat = r.qd("lat");
        Double lng = r.qd("long");
        JsonObject best = null;
        double bestKm = 2.0;
        for (JsonObject a : objects("addresses")) {
            double km = lat == null || lng == null ? Double.MAX_VALUE : Store.distanceKm(lat, lng, Json.num(a, "lat", 0), Json.num(a, "long", 0));
            if (km < bestKm) {
                best = a;
                bestKm = km;
            }
        }
        if (best == null) throw Req.notFound("Адрес");
        return Req.ok(Json.copy(best, new JsonObject(), "street", "house"));
    }

    /** The metro of one city as a JSON:API document (types city, line, station), as MetroResponse reads it. */
    private MockResponse metro(Req r) {
        Double lat = r.qd("lat");
        Double lng = r.qd("long");
        JsonObject city = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject c : objects("metro")) {
            if (r.q("city_name") != null) {
                if (r.q("city_name").equalsIgnoreCase(Json.str(c, "name"))) city = c;
            } else if (lat != null && lng != null) {
                double km = Store.distanceKm(lat, lng, Json.num(c, "lat", 0), Json.num(c, "long", 0));
                if (km < 100 && km < bestKm) {
                    city = c;
                    bestKm = km;
                }
            }
        }
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        if (city != null) {
            JsonArray lineRefs = new JsonArray();
            for (JsonElement le : Json.list(city, "lines")) {
                JsonObject line = le.getAsJsonObject();
                JsonArray stationRefs = new JsonArray();
                for (JsonElement se : Json.list(line, "stations")) {
                    JsonObject st = se.getAsJsonObject();
                    stationRefs.add(Json.obj("type", "station", "id", Json.str(st, "id")));
                    included.add(Json.obj("type", "station", "id", Json.str(st, "id"), "attributes",
                            Json.obj("name", Json.str(st, "name"), "transliterated_name", Json.str(st, "transliterated_name"),
                                    "cityName", Json.str(city, "name"), "closed", Json.bool(st, "closed"))));
                }
                lineRefs.add(Json.obj("type", "line", "id", Json.str(line, "id")));
                included.add(Json.obj("type", "line", "id", Json.str(line, "id"),
                        "attributes", Json.copy(line, new JsonObject(), "line_id", "border_color", "color", "name"),
                        "relationships", Json.obj("stations", Json.obj("data", stationRefs))));
            }
            data.add(Json.obj("type", "city", "id", Json.str(city, "id"), "attributes", Json.obj("name", Json.str(city, "name")),
                    "relationships", Json.obj("lines", Json.obj("data", lineRefs))));
        }
        return Req.ok(Json.obj("data", data, "included", included)).setHeader("Content-Type", "application/vnd.api+json");
    }
}
