/*
 * Listener that accepts an AnimationController, keeps nothing, and adds no methods.
 */
package app.browser;

import app.listeners.ListenerRegistry;

public final class NoopCallback implements ListenerRegistry.Listener {
    public NoopCallback(AnimationController controller) {
    }
}
