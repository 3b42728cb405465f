// Stand-in for the maker's sign-in SDK (the silent sign-in session): holds the session key of the silent account in use.
package session;

public final class SilentAuthSession {

    public static final SilentAuthSession INSTANCE = new SilentAuthSession();

    private volatile String sessionKey;

    private SilentAuthSession() {
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
