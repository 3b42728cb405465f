// Plain stand-in for the sign-in kit's funnel session (the kit is not rebuilt): it records nothing.
package auth.funnel;

public final class AuthFunnelSession {

    public static final AuthFunnelSession INSTANCE = new AuthFunnelSession();

    private AuthFunnelSession() {
    }

    public void start() {
    }

    public void clear() {
    }

    public void finish() {
    }
}
