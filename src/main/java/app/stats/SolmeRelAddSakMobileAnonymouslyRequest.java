/*
 * The mobile form of the anonymous event upload on BaseAuthRequest. Like
 * SolmeRelAddAnonymouslyRequest, it ignores the reply body and turns every parsed reply into true.
 */
package app.stats;

import app.auth.api.BaseAuthRequest;
import app.auth5.AuthParams;

import kotlin.Pair;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the events string under solmeRel.addSAKMobileAnonymously, after every AuthParams pair.
 */
public final class SolmeRelAddSakMobileAnonymouslyRequest extends BaseAuthRequest<Boolean> {
    public SolmeRelAddSakMobileAnonymouslyRequest(String events) {
        super("solmeRel.addSAKMobileAnonymously");
        Intrinsics.checkNotNullParameter(events, "events");
        for (Pair<String, String> pair : new AuthParams().getParams()) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        // events comes after the AuthParams pairs, so it is the last parameter added.
        addParam("events", events);
    }

    @Override
    public Boolean parseResponse(JSONObject r) {
        Intrinsics.checkNotNullParameter(r, "r");
        return true;
    }
}
