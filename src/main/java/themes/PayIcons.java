package themes;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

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
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Attribute not set in the theme: " + attr);
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
