/*
 * A response type that adds nothing to ErrorResponse except rejecting a null JSON argument after
 * handing it to the superclass.
 */
package pin;

import responses.ErrorResponse;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PinResponse extends ErrorResponse {

    public PinResponse(JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
    }
}
