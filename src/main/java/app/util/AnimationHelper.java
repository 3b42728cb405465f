/*
 * Decides whether animations should be skipped, letting two io.DeviceFlags switches override the
 * system's global animation scale settings.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {
    static {
        new AccelerateDecelerateInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator(2.0f);
        new AccelerateInterpolator(2.0f);
        new v0.b_2();
        new v0.c_2();
        new v0.a_2();
    }

    /**
     * Forced animation wins over suppression because its check runs first; only when neither flag
     * is set do the system scales decide.
     */
    public static boolean isAnimationDisabled(Context context) {
        if (io.DeviceFlags.isAnimationForced()) {
            return false;
        }
        if (io.DeviceFlags.isAnimationSuppressed()) {
            return true;
        }
        // Each scale defaults to 1.0 when the setting is absent. Animations count as disabled only
        // if all three are exactly 0, so a single scale left at 0.5 keeps them enabled.
        float f = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        float f2 = Settings.Global.getFloat(context.getContentResolver(), "transition_animation_scale", 1.0f);
        float f3 = Settings.Global.getFloat(context.getContentResolver(), "window_animation_scale", 1.0f);
        return f == 0.0f && f2 == 0.0f && f3 == 0.0f;
    }
}
