/*
 * Builds the settings.activateExternalOAuthService API request from five string parameters and
 * reads its reply as a yes/no result. Parsing yields true only when the "response" field holds the
 * integer 1.
 */
package oauth.external;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import api.BooleanApiRequest;

public final class ActivateExternalOAuthService extends BooleanApiRequest {
    public ActivateExternalOAuthService(@NotNull String externalCode, String vkExternalClient, @NotNull String redirectUri, @NotNull String service, String codeVerifier) {
        super("settings.activateExternalOAuthService");
        Intrinsics.checkNotNullParameter(externalCode, "externalCode");
        // This check throws on a null vkExternalClient even though the parameter carries no
        // annotation. codeVerifier is the only argument handed to addParam without a null check.
        Intrinsics.checkNotNullParameter(vkExternalClient, "vkExternalClient");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        Intrinsics.checkNotNullParameter(service, "service");

        // Parameters are added only after the non-null checks, so a request is never half-built
        // from a rejected argument.
        addParam("external_code", externalCode);
        addParam("vk_external_client", vkExternalClient);
        addParam("redirect_uri", redirectUri);
        addParam("service", service);
        addParam("code_verifier", codeVerifier);
    }

    @Override
    @NotNull
    public Boolean parseResponse(@NotNull JSONObject responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");

        try {
            // getInt throws when the key is missing or its value cannot be read as an int. Any
            // readable value other than 1, such as 0, gives false.
            return responseJson.getInt("response") == 1;
        } catch (Throwable e) {
            // A response that cannot be read counts as false.
            return Boolean.FALSE;
        }
    }
}
