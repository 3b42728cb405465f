package app.superapp.api;

/**
 * The kit's own session: it keeps the access token the host gives it.
 */
public class DefaultSessionProvider implements SessionProvider {

    private volatile String accessToken;

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
