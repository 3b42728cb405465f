package viewattach;

import android.view.View;

/**
 * Hooks attach-state listeners to views.
 */
public final class ViewAttachUtils {

    private ViewAttachUtils() {
    }

    /**
     * Adds the listener to the view; a view that is already attached is reported at once.
     */
    public static void attach(View view, View.OnAttachStateChangeListener listener) {
        view.addOnAttachStateChangeListener(listener);
        if (view.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(view);
        }
    }
}
