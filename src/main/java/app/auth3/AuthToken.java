package app.auth3;

import d20.h_2;

import org.json.JSONObject;

import responses.ErrorResponse;

public final class AuthToken extends ErrorResponse {
    private final long creationTime;
    private final String token;

    public AuthToken(JSONObject json) {
        super(json);
        h_2.f(json, "json");
        // Absent keys do not throw: token gets optString's default and creation_time becomes 0.
        String optString = json.optString("token");
        h_2.e(optString, "json.optString(\"token\")");
        this.token = optString;
        this.creationTime = json.optLong("creation_time");
    }

    public final String getToken() {
        return this.token;
    }

    public final long getCreationTime() {
        return this.creationTime;
    }
}
