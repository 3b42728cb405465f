/*
 * Declares two Boolean Observable calls: one exchanges an external auth code, one unlinks a named
 * service.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;

public interface AuthApi {
    Observable<Boolean> exchangeAuthCode(String externalCode, String vkExternalClient, String redirectUri, String service, String extra);

    Observable<Boolean> unlinkService(String service);
}
