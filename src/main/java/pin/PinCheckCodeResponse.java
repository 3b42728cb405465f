/*
 * Wraps a JSON reply: it passes the reply to ErrorResponse and also keeps the whole object.
 * Equality, hashing and the text form all rest on that single JSONObject, so two responses match
 * exactly when their json fields compare equal.
 */
package pin;

import responses.ErrorResponse;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PinCheckCodeResponse extends ErrorResponse {
    private final JSONObject json;

    public PinCheckCodeResponse(JSONObject json) {
        super(json);
        // The check can only run after super(json), so ErrorResponse receives the argument before
        // a null is rejected here.
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinCheckCodeResponse)) {
            return false;
        }

        PinCheckCodeResponse otherResponse = (PinCheckCodeResponse) other;

        if (!Intrinsics.areEqual(this.json, otherResponse.json)) {
            return false;
        }

        return true;
    }

    /**
     * Delegates to json because equals compares nothing else, which keeps the two methods
     * consistent.
     */
    @Override
    public int hashCode() {
        return this.json.hashCode();
    }

    @Override
    public String toString() {
        return "PinCheckCodeResponse(json=" + this.json + ")";
    }
}
