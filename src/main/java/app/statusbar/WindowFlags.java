/*
 * Toggles window flags and decor-view system UI bits for the status and navigation bars, changing
 * each one only when it is not already in the wanted state. Every public method returns true if
 * anything changed, so callers can skip a relayout when nothing did.
 */
package app.statusbar;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class WindowFlags {
    public static final WindowFlags INSTANCE = new WindowFlags();

    private WindowFlags() {
    }

    /**
     * Sets or clears the bits in the view's system UI visibility and writes back only if the
     * result differs. For example, adding LIGHT_STATUS_BAR when it is already set returns false.
     */
    private boolean setSystemUiFlags(View view, int flags, boolean add) {
        int uiFlags = view.getSystemUiVisibility();
        uiFlags = add
                ? (uiFlags | flags)
                : (uiFlags & (~flags));
        if (view.getSystemUiVisibility() != uiFlags) {
            view.setSystemUiVisibility(uiFlags);
            return true;
        }
        return false;
    }

    /**
     * This and clearWindowFlag test whether any of the given bits are set. Callers pass single
     * flags, so the test means the flag is already present or already absent.
     */
    private boolean addWindowFlag(Window window, int flags) {
        if ((window.getAttributes().flags & flags) == 0) {
            window.addFlags(flags);
            return true;
        }
        return false;
    }

    private boolean clearWindowFlag(Window window, int flags) {
        if ((window.getAttributes().flags & flags) != 0) {
            window.clearFlags(flags);
            return true;
        }
        return false;
    }

    public final boolean setLightNavigationBar(Window window, boolean enable) {
        boolean invalidate = false;
        // Enabling clears translucency and turns on drawing of system-bar backgrounds before
        // setting the light-navigation bit, which Android requires for that bit to apply.
        // Disabling only clears the bit.
        if (enable) {
            if (clearWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)) {
                invalidate = true;
            }

            if (addWindowFlag(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)) {
                invalidate = true;
            }

            View view = window.getDecorView();
            if (setSystemUiFlags(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true)) {
                invalidate = true;
            }
        } else {
            View view = window.getDecorView();
            if (setSystemUiFlags(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false)) {
                invalidate = true;
            }
        }
        return invalidate;
    }

    public final boolean setLightStatusBar(Window window, boolean enable) {
        boolean invalidate = false;

        // Same sequence as setLightNavigationBar, applied to the status bar.
        if (enable) {
            if (clearWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)) {
                invalidate = true;
            }

            if (addWindowFlag(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)) {
                invalidate = true;
            }

            View view = window.getDecorView();
            if (setSystemUiFlags(view, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true)) {
                invalidate = true;
            }
        } else {
            View view = window.getDecorView();
            if (setSystemUiFlags(view, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false)) {
                invalidate = true;
            }
        }

        return invalidate;
    }

    public final boolean setStatusBarColor(Window window, int color, boolean lightStatus) {
        boolean invalidate = false;

        View view = window.getDecorView();
        // Lays content out behind the status bar and makes the window draw the bar opaque in the
        // given color. It then sets or clears the light-status flag and ORs each step's change
        // into the result.
        if (setSystemUiFlags(view, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, true)) invalidate = true;

        if (clearWindowFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)) invalidate = true;
        if (addWindowFlag(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)) invalidate = true;

        window.setStatusBarColor(color);

        if (setLightStatusBar(window, lightStatus)) invalidate = true;

        return invalidate;
    }
}
