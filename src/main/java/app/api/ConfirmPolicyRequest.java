package app.api;

import org.json.JSONObject;

public final class ConfirmPolicyRequest extends api.ApiRequest<Boolean> {
    public ConfirmPolicyRequest(long appId) {
        super("apps.confirmPolicy");
        this.putLongParam("app_id", appId);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        d20.h_2.f(responseJson, "responseJson");
        // The reply body is ignored; reaching this point always yields TRUE.
        return Boolean.TRUE;
    }
}
