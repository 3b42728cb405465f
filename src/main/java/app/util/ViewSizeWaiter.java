/*
 * Delivers a view's measured size to a callback. It calls back immediately when both dimensions
 * are already positive; otherwise a pre-draw listener registered by the constructor waits, and
 * onPreDraw removes it once the size is known.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ViewSizeWaiter implements ViewTreeObserver.OnPreDrawListener {
    private final SizeCallback listener;
    private final WeakReference<View> viewRef;

    public interface SizeCallback {
        void onSizeKnown(int w, int h);
    }

    private ViewSizeWaiter(View view, SizeCallback listener) {
        this.viewRef = new WeakReference<>(view);
        this.listener = listener;
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public static void waitForSize(View view, SizeCallback listener) {
        int width = view == null ? 0 : view.getMeasuredWidth();
        int height = view == null ? 0 : view.getMeasuredHeight();
        if (width > 0 && height > 0) {
            listener.onSizeKnown(width, height);
        } else {
            new ViewSizeWaiter(view, listener);
        }
    }

    /**
     * Always returns true so the pending frame still draws. The listener stays registered until
     * width and height are both above 0, so the callback fires once.
     */
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        View view = this.viewRef.get();
        if (view == null) {
            return true;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer is skipped, since removing a listener from it would throw
        // IllegalStateException.
        if (!viewTreeObserver.isAlive()) {
            return true;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width > 0 && height > 0) {
            viewTreeObserver.removeOnPreDrawListener(this);
            this.listener.onSizeKnown(width, height);
        }
        return true;
    }
}
