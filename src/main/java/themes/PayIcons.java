package themes;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.vk.core.extensions.ContextExtensions;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide holder; dialogs add their callback when shown and remove it when dismissed. Also
 * reads colours against a given context, by colour resource or by theme attribute.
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

    /**
     * The colour resource as resolved with the context's theme.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The colour that the context's theme gives the attribute (a colour resource or a plain colour).
     */
    public static int resolveColor(Context context, int attr) {
        return ContextExtensions.resolveColor(context, attr);
    }
}
