// Written from its callers (the sign-in presenters): the way the current sign-in goes.
package app.auth5;

public final class AuthTypeHolder {
    public static final AuthTypeHolder INSTANCE = new AuthTypeHolder();

    private AuthType authType;

    private AuthTypeHolder() {
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }
}
