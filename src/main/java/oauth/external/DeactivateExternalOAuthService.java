package oauth.external;

import util.Checks;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import result.Outcome;
import result.OutcomeKt;

import api.BooleanApiRequest;

public final class DeactivateExternalOAuthService extends BooleanApiRequest {
    public DeactivateExternalOAuthService(@NotNull String service) {
        super("settings.deactivateExternalOAuthService");
        Checks.checkNotNullParameter(service, "service");

        // Sent under oauth_service_name, not the service key used when activating.
        addParam("oauth_service_name", service);
    }

    @Override
    @NotNull
    public Boolean parseResponse(@NotNull JSONObject responseJson) {
        Checks.checkNotNullParameter(responseJson, "responseJson");

        Object ok;
        try {
            Outcome.Companion companion = Outcome.Companion;
            // True only for a response of 1. getInt errors become a failure, which is then read as
            // false.
            ok = Outcome.wrap(responseJson.getInt("response") == 1);
        } catch (Throwable e) {
            Outcome.Companion companion2 = Outcome.Companion;
            ok = Outcome.wrap(OutcomeKt.createFailure(e));
        }

        // A response that cannot be read counts as false.
        Boolean bool = Boolean.FALSE;
        bool = (Boolean) (Outcome.isFailure(ok) ? bool : ok);
        return bool;
    }
}
