/*
 * Builds a solmeRel.add call on BooleanApiRequest: all AuthParams pairs first, then the given
 * string as events, with reading the reply left to the base class.
 */
package app.stats;

import api.BooleanApiRequest;

import kotlin.Pair;

import app.auth5.AuthParams;

import kotlin.jvm.internal.Intrinsics;

public final class SolmeRelAddRequest extends BooleanApiRequest {
    public SolmeRelAddRequest(String params) {
        super("solmeRel.add");
        Intrinsics.checkNotNullParameter(params, "params");
        for (Pair<String, String> pair : new AuthParams().getParams()) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        addParam("events", params);
    }
}
