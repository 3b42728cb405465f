/*
 * Builds the restore.confirmInstantAuthByNotify request from a code and a confirmation flag and
 * maps the numeric reply to a ConfirmationResult.
 */
package app.restore;

import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;

import confirm.ConfirmationResult;

import org.json.JSONObject;


public final class ConfirmInstantAuthByNotify extends ApiRequest<ConfirmationResult> {
    public ConfirmInstantAuthByNotify(int code, boolean isConfirmed) {
        super("restore.confirmInstantAuthByNotify");
        addIntParam("code", code);
        addBooleanParam("is_confirmed", isConfirmed);
    }

    @Override
    public ConfirmationResult parseResponse(JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        ConfirmationResult.Companion companion = ConfirmationResult.Companion;
        // optInt yields 0 when "response" is missing or not numeric, so such a reply reaches
        // fromCode as 0.
        return companion.fromCode(responseJson.optInt("response"));
    }
}
