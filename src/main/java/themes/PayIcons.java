package themes;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide holder; dialogs add their callback when shown and remove it when dismissed.
 */
public final class PayIcons {

    public static final PayIcons INSTANCE = new PayIcons();

    private final CopyOnWriteArraySet<DismissCallbacks.Callback> callbacks = new CopyOnWriteArraySet<>();

    private PayIcons() {
    }

    public final void addCallback(DismissCallbacks.Callback callback) {
        callbacks.add(callback);
    }

    public final void removeCallback(DismissCallbacks.Callback callback) {
        callbacks.remove(callback);
    }
}
