package app.listeners;

/**
 * Listeners the browser registers; Listener marks them.
 */
public final class ListenerRegistry {

    public interface Listener {
    }

    private ListenerRegistry() {
    }
}
