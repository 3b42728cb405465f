// Stand-in for the maker's sign-in SDK (its session event bus): nothing in the app observes the events; the session is the kit's current one.
package app.superapp.api;

public final class SessionEventBus {

    private final Session session = () -> SessionProvider.Session.current().getToken();

    public void post(AuthEvent event) {
    }

    /** Whether a session has been started with a token. */
    public boolean isLoggedIn() {
        return !SessionProvider.Session.current().getToken().isEmpty();
    }

    public Session get() {
        return session;
    }

    /** The current session: its access token, empty when nobody is signed in. */
    public interface Session {
        String accessToken();
    }
}
