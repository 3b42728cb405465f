/*
 * Base for features called through a web-app bridge: it holds a bridge, a permission checker and
 * an analytics tracker, which are set after construction by attach and setTracker and read by
 * subclasses. Subclasses must implement handleParams for string input, and may override
 * handleData, onRequestPermissionsResult and onActivityResult, which do nothing by default.
 * getCompositeDisposable goes from the bridge to its presenter to the view, so a feature's
 * subscriptions are added to the view's disposables. Until attach runs, the bridge and the
 * permission checker are null, so subclass work that needs them is skipped.
 */
package app.bridge3;

import android.content.Intent;

import app.analytics.AppAnalytics;
import app.bridge4.BridgeData;
import app.device.PermissionChecker;
import app.superapp.SuperAppView;
import app.webbridge.WebAppBridge;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseBridgeFeature {
    /**
     * Null until setTracker is called, so each tracking call is null-checked first.
     */
    private AppAnalytics tracker;
    /**
     * Null until attach is called, so getBridge results are null-checked before use.
     */
    private WebAppBridge bridge;
    private PermissionChecker permissionsHandler;

    public final AppAnalytics getTracker() {
        return this.tracker;
    }

    protected final WebAppBridge getBridge() {
        return this.bridge;
    }

    /**
     * Returns null if any link is missing (no bridge, no presenter or no view). Callers then start
     * no request, and the web app gets no reply.
     */
    public final CompositeDisposable getCompositeDisposable() {
        SuperAppView view;
        WebAppBridge webAppBridge = this.bridge;
        SuperAppView.SuperAppPresenter presenter = webAppBridge != null ? webAppBridge.getPresenter() : null;
        if (presenter == null || (view = presenter.getView()) == null) {
            return null;
        }
        return view.getDisposables();
    }

    protected final PermissionChecker getPermissionsHandler() {
        return this.permissionsHandler;
    }

    /**
     * Call this before any handleParams or handleData call, or those calls find no bridge and do
     * nothing.
     */
    public final void attach(WebAppBridge webAppBridge, PermissionChecker permissionChecker) {
        this.bridge = webAppBridge;
        this.permissionsHandler = permissionChecker;
    }

    public final void setTracker(AppAnalytics analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    /**
     * The raw parameter string of one bridge call. It may be null; PhoneNumberFeature reads null
     * as 0.
     */
    public abstract void handleParams(String str);

    // Features that take structured data override this; the default ignores it.
    public void handleData(BridgeData bridgeData) {
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    // Fills in the default (null) params when bit 0 of the mask is set.
    public static void handleParams$default(BaseBridgeFeature baseBridgeFeature, String str, int i, Object obj) {
        String str2 = "Super calls with default arguments not supported in this target, function: execute";
        // A non-null last argument throws before handleParams runs. Pass null there.
        if (obj != null) {
            throw new UnsupportedOperationException(str2);
        } else if ((i & 1) != 0) {
            str = null;
        }
        baseBridgeFeature.handleParams(str);
    }
}
