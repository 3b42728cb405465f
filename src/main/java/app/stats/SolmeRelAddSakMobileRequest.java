/*
 * Builds a solmeRel.addSAKMobile call on BooleanApiRequest: all AuthParams pairs first, then the
 * given string as events, with reading the reply left to the base class.
 */
package app.stats;

import api.BooleanApiRequest;

import app.auth5.AuthParams;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class SolmeRelAddSakMobileRequest extends BooleanApiRequest {
    public SolmeRelAddSakMobileRequest(String params) {
        super("solmeRel.addSAKMobile");
        Intrinsics.checkNotNullParameter(params, "params");
        for (Pair<String, String> pair : new AuthParams().getParams()) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        addParam("events", params);
    }
}
