/*
 * Shared view and window helpers: unit conversion from the system display metrics, light-or-dark
 * checks on background colours, toggling the light status and navigation bar flags, main-thread
 * scheduling, and showing or hiding the keyboard. The only state is a main-looper Handler created
 * on first use.
 */
package app.auth.errors;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import app.core.SdkInitializer;
import app.util.KeyboardUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ViewUtils {
    public static final ViewUtils instance = new ViewUtils();
    private static final Lazy mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    private ViewUtils() {
    }

    public final int dpToPx(float f) {
        // Uses the system display density, not a context's, and floors: 0.5 dp at density 2.75
        // gives 1.375 and so 1 px.
        return (int) Math.floor(f * Resources.getSystem().getDisplayMetrics().density);
    }

    public final String getUserAgent() {
        return SdkInitializer.instance.getUserAgent().getUserAgent();
    }

    /**
     * Hides the soft keyboard of the context's activity; callers do this before going back.
     */
    public final void initImeHelper(Context context) {
        KeyboardUtils.hideSoftInput(context);
    }

    public final boolean isLightBackground(View view) {
        Integer num = null;
        Drawable background = view != null ? view.getBackground() : null;
        ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
        if (colorDrawable != null) {
            num = Integer.valueOf(colorDrawable.getColor());
        }
        // A view without a plain ColorDrawable background, or no view at all, counts as light.
        if (num != null) {
            return instance.isLightColor(num.intValue());
        }
        return true;
    }

    public final boolean isLightColor(int i) {
        // Relative luminance runs from 0 to 1. White is light and black is dark; mid grey
        // 0x808080, at about 0.22, also counts as dark.
        return ColorUtils.calculateLuminance(i) >= 0.5d;
    }

    public final void runOnMainThreadDelayed(Runnable runnable, long j) {
        // Runs inline only on the main thread with zero delay; a zero delay from any other thread
        // is still posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper() && j == 0) {
            runnable.run();
        } else {
            ((Handler) mainHandler.getValue()).postDelayed(runnable, j);
        }
    }

    public final void setLightNavigationBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Changes only the light-navigation-bar bit on the decor view and keeps the other flags.
        // Below API 26, or with a null window, nothing happens.
        decorView.setSystemUiVisibility(light ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public final void setLightNavigationBarForView(View view, boolean light) {
        Activity activity;
        Context baseContext;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || view == null) {
            return;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        // Falls back to unwrapping one level of ContextWrapper. A context nested deeper, or one
        // with no activity, leaves the bar unchanged.
        if (activity == null) {
            Context viewContext = view.getContext();
            ContextWrapper contextWrapper = viewContext instanceof ContextWrapper ? (ContextWrapper) viewContext : null;
            if (contextWrapper != null) {
                baseContext = contextWrapper.getBaseContext();
            } else {
                baseContext = null;
            }
            if (baseContext instanceof Activity) {
                activity = (Activity) baseContext;
            } else {
                activity = null;
            }
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                instance.setLightNavigationBar(window, light);
            }
        }
    }

    public final void setLightStatusBar(View view, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || view == null) {
            return;
        }
        int systemUiVisibility = view.getSystemUiVisibility();
        // Sets the flag on the given view itself rather than on the window's decor view, keeping
        // its other bits. Below API 23, or for a null view, nothing happens.
        view.setSystemUiVisibility(light ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void requestFocusWhenWindowReady(View view) {
        view.requestFocus();
        if (view.hasWindowFocus()) {
            showKeyboard(view);
        } else {
            // Without window focus, a one-shot listener waits for focus to arrive, shows the
            // keyboard and then removes itself; focus-lost events are ignored.
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        ViewUtils.instance.showKeyboard(view);
                        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
        }
    }

    public final void showKeyboard(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public final int spToPx(float f) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: 13 sp at scaled density
        // 2.625 is 34.125, and adding 0.5 gives 34.
        return (int) ((f * Resources.getSystem().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public final int spToPxInt(int i) {
        return spToPx(i);
    }
}
