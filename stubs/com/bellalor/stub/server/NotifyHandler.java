/*
 * Stand-in for the notification library's server (test and local use only): the app instance's
 * registration (PUT api/instance/<id>) and what the instance sends under it (events, push statuses,
 * in-app and banner requests) and its user properties, each answered OK with nothing to show.
 */
package com.bellalor.stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class NotifyHandler implements Handler {
    /** The registered instances by id, as last sent. */
    private final Map<String, JsonObject> instances = new HashMap<>();

    @Override
    public MockResponse handle(Req r) {
        if (r.is("PUT", "instance/*")) {
            instances.put(r.seg(1), r.body);
            StubServer.LOG.info("notify instance " + r.seg(1) + " registered for application " + Json.str(r.body, "application")
                    + " (" + Json.str(r.body, "application_id") + ")");
            return ok();
        }
        if (r.is("POST", "instance/*/*") || r.is("POST", "properties")) {
            if (!r.is("POST", "properties") && !instances.containsKey(r.seg(1))) throw Req.notFound("Экземпляр");
            return ok();
        }
        return null;
    }

    private static MockResponse ok() {
        return Req.ok(Json.obj("status", "OK", "server_time", System.currentTimeMillis()));
    }
}
