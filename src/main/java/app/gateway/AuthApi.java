package app.gateway;

/**
 * Both methods name the external service with a plain String; no enum restricts its value.
 */
public interface AuthApi {
    u00.m_2<Boolean> exchangeAuthCode(String externalCode, String vkExternalClient, String redirectUri, String service, String extra);

    u00.m_2<Boolean> unlinkService(String service);
}
