/*
 * Styles the status and navigation bars of the fragment's activity window and stores configs as
 * current or pending in the base class. Each method updates the stored config first and touches
 * the window only while the fragment is visible. This lets refresh replay later what was skipped:
 * the pending config if there is one, else the current one. Decor layout and insets are requested
 * only when WindowFlags reports a change.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import superapp.scopes.StatusNavBarConfig;
import util.ColorUtils;

@TargetApi(Build.VERSION_CODES.M)
public class FragmentStatusBarStyler extends BaseStatusBarStyler {
    private final Fragment fragment;
    private final boolean enabled;

    public FragmentStatusBarStyler(Fragment fragment) {
        this.fragment = fragment;
        this.enabled = true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setStatusBarStyle(String style) {
        StatusNavBarConfig config;
        // Without a current config, the status color is read from the window (null if there is no
        // activity or window) and the nav color stays null, so later passes leave the nav bar
        // alone.
        if (getCurrentConfig() == null) {
            Activity activity = fragment.getActivity();
            Window window;
            Integer statusColor;
            if (activity != null && (window = activity.getWindow()) != null) {
                statusColor = window.getStatusBarColor();
            } else {
                statusColor = null;
            }
            config = new StatusNavBarConfig(statusColor, style, null);
        } else {
            config = new StatusNavBarConfig(
                    getCurrentConfig().getStatusColor(),
                    style,
                    getCurrentConfig().getNavColor()
            );
        }

        // The style becomes current at once and drops any pending config.
        setCurrentConfig(config);
        setPendingConfig(null);

        if (fragment.isVisible()) {
            // Style "light" clears the light-status flag, giving light icons; any other value,
            // null included, sets it, giving dark icons.
            boolean light = !"light".equals(style);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null && WindowFlags.INSTANCE.setLightStatusBar(window, light)) {
                    requestWindowLayout(window);
                }
            }
        }

        StatusBarStyler.Listener l = getListener();
        if (l != null) l.onConfigApplied(config, true);
    }

    /**
     * Reached from refresh only when no config is stored and the styler is transparent. It colors
     * the status bar 0 (transparent) with a fullscreen layout, then re-lays out the decor and the
     * fragment's view so that insets are recomputed.
     */
    private void refreshWindow() {
        if (fragment.isVisible()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null && WindowFlags.INSTANCE.setStatusBarColor(
                        window, 0,
                        ColorUtils.isLightStatusBar(0))
                ) {
                    requestWindowLayout(window);
                }
            }
            View fragView = fragment.getView();
            if (fragView != null) {
                fragView.requestLayout();
                fragView.requestApplyInsets();
            }
        }
    }

    @Override
    public void setNavigationBarColor(int color) {
        // With no current config, the color reaches the window but is not stored, so refresh will
        // not restore it.
        StatusNavBarConfig current = getCurrentConfig();
        if (current != null) {
            setCurrentConfig(new StatusNavBarConfig(current.getStatusColor(), current.getStyle(), color));
        }
        if (fragment.isVisible()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    boolean light = ColorUtils.isLightNavigationBar(color);
                    window.setNavigationBarColor(color);
                    if (WindowFlags.INSTANCE.setLightNavigationBar(window, light)) {
                        requestWindowLayout(window);
                    }
                }
            }
        }
    }

    @Override
    public void applyConfig(StatusNavBarConfig config, boolean applyNow) {
        // applyNow makes config current and drops any pending one; otherwise config only becomes
        // pending. Either way, a visible fragment's window is styled now.
        if (applyNow) {
            setCurrentConfig(config);
            setPendingConfig(null);
        } else {
            setPendingConfig(config);
        }

        if (fragment.isVisible()) {
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                final Window window = activity.getWindow();
                if (window != null) {
                    boolean lightStatus = !"light".equals(config.getStyle());
                    // invalidate collects all flag changes so that the decor is re-laid out at
                    // most once.
                    boolean invalidate = WindowFlags.INSTANCE.setLightStatusBar(window, lightStatus);
                    // Transparency overrides the status color. A null status or nav color leaves
                    // that bar's color unchanged.
                    if (isTransparent()) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else if (config.getStatusColor() != null) {
                        window.setStatusBarColor(config.getStatusColor());
                    }

                    if (config.getNavColor() != null) {
                        boolean lightNav = ColorUtils.isLightNavigationBar(config.getNavColor());
                        invalidate |= WindowFlags.INSTANCE.setLightNavigationBar(window, lightNav);
                        window.setNavigationBarColor(config.getNavColor());
                    }

                    if (invalidate) {
                        requestWindowLayout(window);
                    }
                }
            }
        }

        StatusBarStyler.Listener l = getListener();
        if (l != null) l.onConfigApplied(config, applyNow);
    }


    @Override
    public void refresh() {
        // A pending config is reapplied with applyNow false, so it stays pending rather than
        // becoming current.
        if (getPendingConfig() != null) {
            applyConfig(getPendingConfig(), false);
        } else if (getCurrentConfig() != null) {
            applyConfig(getCurrentConfig(), true);
        } else if (isTransparent()) {
            refreshWindow();
        }
    }

    /**
     * Asks the decor view for a new layout and insets pass after system-bar flags have changed.
     */
    private void requestWindowLayout(Window window) {
        View decor = window.getDecorView();
        if (decor != null) decor.requestLayout();
        View dec = window.getDecorView();
        if (dec != null) dec.requestApplyInsets();
    }
}
