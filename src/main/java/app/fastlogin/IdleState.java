/*
 * Stateless singleton state shown while accounts load or login runs.
 */
package app.fastlogin;

public final class IdleState extends SilentLoginState {
    public static final IdleState INSTANCE = new IdleState();
    
    private IdleState() {
        super();
    }
}
