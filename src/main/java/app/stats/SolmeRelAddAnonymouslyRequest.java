/*
 * An event upload request built on BaseAuthRequest rather than the plain request base. Its
 * parseResponse ignores the reply body, so every parsed reply becomes true.
 */
package app.stats;

import app.auth.api.BaseAuthRequest;
import app.auth5.AuthParams;

import kotlin.Pair;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the events string under solmeRel.addAnonymously, after every AuthParams pair.
 */
public final class SolmeRelAddAnonymouslyRequest extends BaseAuthRequest<Boolean> {
    public SolmeRelAddAnonymouslyRequest(String events) {
        super("solmeRel.addAnonymously");
        Intrinsics.checkNotNullParameter(events, "events");
        for (Pair<String, String> pair : new AuthParams().getParams()) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        // events comes after the AuthParams pairs, so it is the last parameter added.
        addParam("events", events);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // The reply content is not read; the null check is the only work done here.
        return true;
    }
}
