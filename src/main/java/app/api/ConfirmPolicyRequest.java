/*
 * Records that the user accepted an app's policy.
 */
package app.api;

import org.json.JSONObject;

public final class ConfirmPolicyRequest extends api.ApiRequest<Boolean> {
    public ConfirmPolicyRequest(long appId) {
        super("apps.confirmPolicy");
        this.addLongParam("app_id", appId);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // Any response that reaches parsing counts as success; its contents are never read.
        return Boolean.TRUE;
    }
}
