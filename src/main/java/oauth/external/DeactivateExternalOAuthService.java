/*
 * Builds the settings.deactivateExternalOAuthService API request for one service name and reads
 * the reply as true only when "response" is the integer 1.
 */
package oauth.external;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import api.BooleanApiRequest;

public final class DeactivateExternalOAuthService extends BooleanApiRequest {
    public DeactivateExternalOAuthService(@NotNull String service) {
        super("settings.deactivateExternalOAuthService");
        Intrinsics.checkNotNullParameter(service, "service");

        // Here the name is sent under oauth_service_name, while the activate request sends it
        // under service.
        addParam("oauth_service_name", service);
    }

    @Override
    @NotNull
    public Boolean parseResponse(@NotNull JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        try {
            // getInt throws on a missing or non-numeric value, and the catch turns that into
            // false. A value of 0 also gives false.
            return responseJson.getInt("response") == 1;
        } catch (Throwable e) {
            // A response that cannot be read counts as false.
            return Boolean.FALSE;
        }
    }
}
