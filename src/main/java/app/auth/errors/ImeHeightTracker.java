/*
 * Keeps process-wide keyboard state, fed by bottom window insets, and tells registered listeners
 * when the keyboard appears or hides. A bottom inset above 100 dp in pixels counts as a shown
 * keyboard. Observers live in a LinkedHashSet, so each one is called once, in the order it was
 * added.
 */
package app.auth.errors;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import com.vk.core.util.DensityUtils;

public final class ImeHeightTracker {
    public static final ImeHeightTracker instance = new ImeHeightTracker();
    private static final Set<KeyboardListener> observers = new LinkedHashSet();
    private static final int defaultHeight = DensityUtils.dpToPx(100);
    private static int lastImeHeight = 0; // Default to 0

    public interface KeyboardListener {
        void onImeHidden();

        void onImeShown(int height);
    }

    private ImeHeightTracker() {
    }

    public final void addObserver(KeyboardListener observer) {
        observers.add(observer);
    }

    public final int getImeHeight() {
        int i = lastImeHeight;
        return i == 0 ? defaultHeight : i;
    }

    public final boolean isImeVisible() {
        return lastImeHeight > defaultHeight;
    }

    public final void onInsetsChanged(Rect insets) {
        boolean imeShown;
        int i = insets.bottom;
        // Repeated values notify nobody. Any change notifies every observer again, even a change
        // between two values at or under the threshold.
        if (i == lastImeHeight) {
            return;
        }
        lastImeHeight = i;
        if (i > defaultHeight) {
            imeShown = true;
        } else {
            imeShown = false;
        }
        if (imeShown) {
            // Callbacks must not add or remove observers, since this loop iterates the live set.
            Iterator<KeyboardListener> it = observers.iterator();
            while (it.hasNext()) {
                it.next().onImeShown(i);
            }
            return;
        }
        Iterator<KeyboardListener> it = observers.iterator();
        while (it.hasNext()) {
            it.next().onImeHidden();
        }
    }

    public final void removeObserver(KeyboardListener observer) {
        observers.remove(observer);
    }
}
