/*
 * Stateless singleton state shown after a failed login; also the presenter's starting state.
 */
package app.fastlogin;

public final class ErrorState extends SilentLoginState {
    public static final ErrorState INSTANCE = new ErrorState();
    
    private ErrorState() {
        super();
    }
}
