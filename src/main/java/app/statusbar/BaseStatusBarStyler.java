/*
 * Default StatusBarStyler that stores the listener, the current and pending configs and a
 * transparency flag for subclasses. It reports itself disabled and ignores every styling call.
 */
package app.statusbar;

import superapp.scopes.StatusNavBarConfig;

public class BaseStatusBarStyler implements StatusBarStyler {
    private StatusBarStyler.Listener listener;
    private StatusNavBarConfig currentConfig;
    /**
     * A config that has been accepted but not yet made current; hasPendingConfig tests this field.
     */
    private StatusNavBarConfig pendingConfig;

    /**
     * Read through isTransparent; FragmentStatusBarStyler uses it to force a transparent status
     * bar and to choose refreshWindow.
     */
    private boolean transparent;

    @Override
    public void setListener(StatusBarStyler.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasPendingConfig() {
        return pendingConfig != null;
    }

    protected final StatusBarStyler.Listener getListener() {
        return listener;
    }

    protected final StatusNavBarConfig getCurrentConfig() {
        return currentConfig;
    }

    protected final StatusNavBarConfig getPendingConfig() {
        return pendingConfig;
    }

    public boolean isTransparent() {
        return transparent;
    }

    protected final void setCurrentConfig(StatusNavBarConfig config) {
        currentConfig = config;
    }

    protected final void setPendingConfig(StatusNavBarConfig config) {
        pendingConfig = config;
    }

    /**
     * False in this class; FragmentStatusBarStyler overrides it to return true.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void applyConfig(StatusNavBarConfig config, boolean immediate) {
    }

    @Override
    public void setStatusBarStyle(String style) {
    }

    @Override
    public void setNavigationBarColor(int color) {
    }

    @Override
    public void refresh() {
    }
}
