package app.core;

import app.chain.ApiTask;
import app.network.request.RequestResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * The sign-in SDK's API manager: holds the API config, the current session's credentials and the
 * listener told when the server invalidates the session.
 */
public abstract class ApiManager {

    private final ApiConfig config;
    private volatile Credentials credentials;
    private volatile SessionInvalidationListener authParams;

    public ApiManager(ApiConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.credentials = new Credentials(null, null);
    }

    public ApiConfig getConfig() {
        return config;
    }

    /** The credentials calls are signed with; an empty access token when signed out. */
    public Credentials getCredentials() {
        return credentials;
    }

    /** Replaces the session's credentials (a null token signs out). */
    public void setAccessToken(String accessToken, String secret) {
        this.credentials = new Credentials(accessToken, secret);
    }

    public void setUserId(String userId) {
        config.setUserId(userId);
    }

    public SessionInvalidationListener getAuthParams() {
        return authParams;
    }

    public void setAuthParams(SessionInvalidationListener authParams) {
        this.authParams = authParams;
    }

    // The call machinery: a subclass builds the step that sends a call and supplies the executor;
    // the base adds nothing around the step.

    protected abstract <T> ApiTask<T> createCall(SuperApp call, ResponseMapper<T> mapper);

    @SuppressWarnings("unchecked")
    protected <T> ApiTask<T> interceptCall(SuperApp call, ApiTask<? extends T> chainCall) {
        return (ApiTask<T>) chainCall;
    }

    public abstract RequestResult getExecutor();

    /** The access token and the secret of the current session. */
    public static final class Credentials {
        private final String accessToken;
        private final String secret;

        public Credentials(String accessToken, String secret) {
            this.accessToken = accessToken != null ? accessToken : "";
            this.secret = secret;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getSecret() {
            return secret;
        }
    }
}
