/*
 * Implements AuthApi by wrapping the external OAuth activate and deactivate requests in
 * ApiRequest.toObservable after null checks.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import oauth.external.ActivateExternalOAuthService;
import oauth.external.DeactivateExternalOAuthService;

import api.ApiRequest;

public class AuthApiImpl implements AuthApi {
    @Override
    public Observable<Boolean> unlinkService(String service) {
        // service must be non-null and is the only value DeactivateExternalOAuthService receives.
        Intrinsics.checkNotNullParameter(service, "service");
        return ApiRequest.toObservable(new DeactivateExternalOAuthService(service), null, 1, null);
    }

    @Override
    public Observable<Boolean> exchangeAuthCode(String externalCode, String vkExternalClient, String redirectUri, String service, String extra) {
        Intrinsics.checkNotNullParameter(externalCode, "externalCode");
        Intrinsics.checkNotNullParameter(vkExternalClient, "vkExternalClient");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        Intrinsics.checkNotNullParameter(service, "service");
        // Four of the five strings are checked; extra is not, so it may reach
        // ActivateExternalOAuthService as null.
        return ApiRequest.toObservable(new ActivateExternalOAuthService(externalCode, vkExternalClient, redirectUri, service, extra), null, 1, null);
    }
}
