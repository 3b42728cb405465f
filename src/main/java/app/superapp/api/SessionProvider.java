package app.superapp.api;

import android.content.Context;

import com.vk.dto.common.id.UserId;

/**
 * The signed-in session as the kit sees it; the host hands it the current access token.
 */
public interface SessionProvider {

    void setAccessToken(String accessToken);

    /** The current session: its user and token. */
    default Session getSession() {
        return Session.current();
    }

    /**
     * The sign-in SDK's session: the SDK signs nobody in itself; it holds the session the app's own
     * sign-in started (user 0 and an empty token until then).
     */
    final class Session {
        private static volatile Session current = new Session(UserId.DEFAULT, "");

        private final UserId userId;
        private final String token;

        private Session(UserId userId, String token) {
            this.userId = userId;
            this.token = token;
        }

        static Session current() {
            return current;
        }

        /** Called when the app's sign-in has given the session's user and token. */
        public static void start(UserId userId, String token) {
            current = new Session(userId, token);
        }

        public UserId getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }

    /** Kotlin default-argument forms the callers use; the omitted argument is not read. */
    final class SessionProviderCompanion {
        private SessionProviderCompanion() {
        }

        public static Session getSession(SessionProvider provider, Object omitted, int mask, Object marker) {
            return provider.getSession();
        }

        public static Session get(Context context, Object omitted, int mask, Object marker) {
            return Session.current();
        }
    }
}
