/*
 * Stateless singleton of window helpers for an activity. One reports whether the window appears
 * translucent; the other toggles the fullscreen flag.
 */
package app.layout2;

import android.app.Activity;
import android.view.WindowManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityWindowHelper {
    public static final ActivityWindowHelper instance = new ActivityWindowHelper();

    private ActivityWindowHelper() {
    }

    /**
     * Returns true as soon as either the translucent status flag or the translucent navigation
     * flag is set. Otherwise it looks at the decor view's background and counts only a
     * ColorDrawable with alpha below 255, so an opaque color, any other drawable type or no
     * background yields false.
     */
    public final boolean isTranslucent(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int flags = activity.getWindow().getAttributes().flags;
        if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & flags) != 0 || (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            return true;
        }
        Drawable background = activity.getWindow().getDecorView().getBackground();
        return (background instanceof ColorDrawable) && ((ColorDrawable) background).getAlpha() < 255;
    }

    public final void setFullscreen(Activity activity, boolean fullscreen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only FLAG_FULLSCREEN is added or cleared; all other window flags are left as they were.
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
