package app.gateway;

import oauth.external.ActivateExternalOAuthService;
import oauth.external.DeactivateExternalOAuthService;

import api.ApiRequest;

public class AuthApiImpl implements AuthApi {
    @Override
    public u00.m_2<Boolean> unlinkService(String service) {
        d20.h_2.f(service, "service");
        // service is the same String that exchangeAuthCode takes as its fourth argument.
        return ApiRequest.toObservable(new DeactivateExternalOAuthService(service), null, 1, null);
    }

    @Override
    public u00.m_2<Boolean> exchangeAuthCode(String externalCode, String vkExternalClient, String redirectUri, String service, String extra) {
        d20.h_2.f(externalCode, "externalCode");
        d20.h_2.f(vkExternalClient, "vkExternalClient");
        d20.h_2.f(redirectUri, "redirectUri");
        d20.h_2.f(service, "service");
        // extra is the only argument forwarded without a d20.h_2.f call, so callers may pass null
        // for it.
        return ApiRequest.toObservable(new ActivateExternalOAuthService(externalCode, vkExternalClient, redirectUri, service, extra), null, 1, null);
    }
}
