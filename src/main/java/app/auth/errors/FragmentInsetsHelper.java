/*
 * Ties a fragment's root view to the window. It turns incoming window insets into a Rect for the
 * shared ImeHeightTracker and colours the status and navigation bars from the view's background.
 * setupInsetsListener installs the listener and lays content out behind the status bar.
 * updateStatusAndNavBars recolours the bars and requests a new insets pass, which runs the
 * listener again. Subclasses may override the two colour methods.
 */
package app.auth.errors;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

public class FragmentInsetsHelper {
    private final Fragment fragment;

    public FragmentInsetsHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Feeds the tracker first, then lets the view apply the insets itself. The view's own return
     * value is dropped, and the incoming insets are passed on unchanged.
     */
    private static WindowInsets onApplyInsets(FragmentInsetsHelper helper, View view, View appliedView, WindowInsets windowInsets) {
        helper.convertInsets(windowInsets);
        view.onApplyWindowInsets(windowInsets);
        return windowInsets;
    }

    public final Rect convertInsets(WindowInsets insets) {
        return dispatchInsets(new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
    }

    public final void onImeVisibilityChanged(boolean imeVisible) {
        // Recolours only when the keyboard goes away; a shown keyboard leaves the bars untouched.
        if (!imeVisible) {
            View view = this.fragment.getView();
            boolean isLightBackground = ViewUtils.instance.isLightBackground(view);
            applyStatusBarColor(isLightBackground);
            applyNavigationBarColor(isLightBackground);
        }
    }

    public final void setupInsetsListener(final View view) {
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsets onApplyWindowInsets(View appliedView, WindowInsets windowInsets) {
                WindowInsets insets;
                insets = FragmentInsetsHelper.onApplyInsets(FragmentInsetsHelper.this, view, appliedView, windowInsets);
                return insets;
            }
        });
        // The setSystemUiVisibility call below replaces the view's whole flag set, so a
        // light-status-bar bit already set on this view is cleared. Colour the bars after this
        // call.
        view.setFitsSystemWindows(true);
        // Content is laid out behind the status bar.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public final void updateStatusAndNavBars() {
        View view = this.fragment.getView();
        boolean isLightBackground = ViewUtils.instance.isLightBackground(view);
        applyStatusBarColor(isLightBackground);
        applyNavigationBarColor(isLightBackground);
        View rootView = this.fragment.getView();
        if (rootView != null) {
            // Asks for a fresh insets pass so the listener from setupInsetsListener reports
            // current values to the tracker again; without a view nothing is requested.
            rootView.requestApplyInsets();
        }
    }

    protected final void applyLightStatusBar(boolean light) {
        ViewUtils.instance.setLightStatusBar(this.fragment.getView(), light);
    }

    protected void applyNavigationBarColor(boolean isLightBackground) {
        Activity activity;
        // Also toggles bit 16 through applyLightNavigationBar. Overrides that skip super lose that
        // flag.
        applyLightNavigationBar(isLightBackground);
        activity = this.fragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View view = this.fragment.getView();
                Drawable background;
                if (view != null) {
                    background = view.getBackground();
                } else {
                    background = null;
                }
                // Only a plain ColorDrawable background is copied. With any other background, or
                // with no view, the navigation bar and window background keep their colours,
                // though the light flag above is still updated.
                ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                if (colorDrawable != null) {
                    int color = colorDrawable.getColor();
                    window.setNavigationBarColor(color);
                    window.setBackgroundDrawable(new ColorDrawable(color));
                }
            }
        }
    }

    protected void applyStatusBarColor(boolean isLightBackground) {
        Activity activity;
        // Also toggles bit 8192 through applyLightStatusBar. Overrides that skip super lose
        // that flag.
        applyLightStatusBar(isLightBackground);
        activity = this.fragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // A status bar colour of 0 is fully transparent, so the content laid out behind it
                // shows through.
                window.setStatusBarColor(0);
            }
        }
    }

    public final Rect dispatchInsets(Rect insets) {
        ImeHeightTracker.instance.onInsetsChanged(insets);
        return insets;
    }

    protected final void applyLightNavigationBar(boolean light) {
        ViewUtils.instance.setLightNavigationBarForView(this.fragment.getView(), light);
    }
}
