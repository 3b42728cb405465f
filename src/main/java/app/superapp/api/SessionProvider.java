package app.superapp.api;

/**
 * The signed-in session as the kit sees it; the host hands it the current access token.
 */
public interface SessionProvider {

    void setAccessToken(String accessToken);
}
