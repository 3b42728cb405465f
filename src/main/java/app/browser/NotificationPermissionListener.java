package app.browser;

import analytics.AnalyticsTracker;

import bridge.Browser;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import app.webview.BridgeMethod;

/**
 * Sheet callbacks for ALLOW_NOTIFICATIONS. The primary button and cancel both deny, and the
 * secondary button subscribes.
 */
public final class NotificationPermissionListener implements WebAppBottomSheet.Callbacks {
    final SuperAppBrowserView presenter;

    NotificationPermissionListener(SuperAppBrowserView presenter) {
        this.presenter = presenter;
    }

    @Override // app.webapp.WebAppBottomSheet.Callbacks
    public void onPrimary() {
        // The denial is sent to the bridge before logging, so a missing tracker never blocks the
        // reply.
        Browser.DefaultImpls.sendError$default(this.presenter.getBrowser(), BridgeMethod.ALLOW_NOTIFICATIONS, ApiErrors.ApiErrorCode.USER_DENIED, null, 4, null);
        AnalyticsTracker tracker = this.presenter.getPresenter().getTracker();
        // Analytics are optional. With no tracker, nothing is logged.
        if (tracker != null) {
            tracker.logEvent("allow_notifications", "deny");
        }
    }

    @Override
    public void onSecondary() {
        this.presenter.subscribeNotifications();
        AnalyticsTracker tracker = this.presenter.getPresenter().getTracker();
        if (tracker != null) {
            tracker.logEvent("allow_notifications", "allow");
        }
    }

    @Override
    public void onCancel() {
        Browser.DefaultImpls.sendError$default(this.presenter.getBrowser(), BridgeMethod.ALLOW_NOTIFICATIONS, ApiErrors.ApiErrorCode.USER_DENIED, null, 4, null);
        AnalyticsTracker tracker = this.presenter.getPresenter().getTracker();
        if (tracker != null) {
            tracker.logEvent("allow_notifications", "deny");
        }
    }
}
