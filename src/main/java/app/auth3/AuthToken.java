/*
 * Reads a token string and a creation time from a JSON response object, in addition to whatever
 * the ErrorResponse base reads from the same object.
 */
package app.auth3;


import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import responses.ErrorResponse;

public final class AuthToken extends ErrorResponse {
    private final long creationTime;
    private final String token;

    public AuthToken(JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        // optString falls back to a default instead of throwing when "token" is missing, so the
        // not-null check below always passes.
        String optString = json.optString("token");
        Intrinsics.checkNotNullExpressionValue(optString, "json.optString(\"token\")");
        this.token = optString;
        // A missing or non-numeric creation_time gives 0 rather than an exception.
        this.creationTime = json.optLong("creation_time");
    }

    public final String getToken() {
        return this.token;
    }

    public final long getCreationTime() {
        return this.creationTime;
    }
}
