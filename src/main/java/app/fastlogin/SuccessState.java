/*
 * Stateless singleton state set once the auth listener reports success.
 */
package app.fastlogin;

public final class SuccessState extends SilentLoginState {
    public static final SuccessState INSTANCE = new SuccessState();
    
    private SuccessState() {
        super();
    }
}
