package oauth.external;

import util.Checks;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import result.Outcome;
import result.OutcomeKt;

import api.BooleanApiRequest;

/**
 * Boolean request to settings.activateExternalOAuthService. A bad response body makes
 * parseResponse return false instead of throwing.
 */
public final class ActivateExternalOAuthService extends BooleanApiRequest {
    public ActivateExternalOAuthService(@NotNull String externalCode, String vkExternalClient, @NotNull String redirectUri, @NotNull String service, String codeVerifier) {
        super("settings.activateExternalOAuthService");
        Checks.checkNotNullParameter(externalCode, "externalCode");
        Checks.checkNotNullParameter(vkExternalClient, "vkExternalClient");
        Checks.checkNotNullParameter(redirectUri, "redirectUri");
        Checks.checkNotNullParameter(service, "service");

        addParam("external_code", externalCode);
        addParam("vk_external_client", vkExternalClient);
        addParam("redirect_uri", redirectUri);
        addParam("service", service);
        // codeVerifier is the only argument not checked for null.
        addParam("code_verifier", codeVerifier);
    }

    @Override
    @NotNull
    public Boolean parseResponse(@NotNull JSONObject responseJson) {
        Checks.checkNotNullParameter(responseJson, "responseJson");

        Object ok;
        try {
            Outcome.Companion companion = Outcome.Companion;
            // True only when "response" is the integer 1. A missing or non-numeric field makes
            // getInt throw, and the catch turns that into a failure.
            ok = Outcome.wrap(responseJson.getInt("response") == 1);
        } catch (Throwable e) {
            Outcome.Companion companion = Outcome.Companion;
            ok = Outcome.wrap(OutcomeKt.createFailure(e));
        }

        // A response that cannot be read counts as false.
        Boolean bool = Boolean.FALSE;
        bool = (Boolean) (Outcome.isFailure(ok) ? bool : ok);
        return bool;
    }
}
