/*
 * Reads the pin_forgot_id string from a JSON reply, on top of what ErrorResponse parses, and
 * exposes it through a getter.
 */
package pin;

import responses.ErrorResponse;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PinForgotResponse extends ErrorResponse {
    private final String pinForgotId;

    public PinForgotResponse(JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        // optString returns a default string instead of throwing when the key is missing, so
        // pinForgotId is never null.
        String forgotId = json.optString("pin_forgot_id");
        Intrinsics.checkNotNullExpressionValue(forgotId, "json.optString(\"pin_forgot_id\")");
        this.pinForgotId = forgotId;
    }

    public final String getPinForgotId() {
        return this.pinForgotId;
    }
}
