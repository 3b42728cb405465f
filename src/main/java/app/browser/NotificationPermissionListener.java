/*
 * Maps the notification-permission sheet's buttons to bridge replies. The primary button and
 * cancel both send USER_DENIED for ALLOW_NOTIFICATIONS and log a deny event. The secondary button
 * hands off to the presenter's allowNotifications and logs an allow event. Analytics is optional,
 * so tracking is skipped when the presenter has none.
 */
package app.browser;

import app.analytics.AppAnalytics;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import app.webview.BridgeMethod;

public final class NotificationPermissionListener implements WebAppBottomSheet.Callbacks {
    final SuperAppBrowserView presenter;

    NotificationPermissionListener(SuperAppBrowserView presenter) {
        this.presenter = presenter;
    }

    @Override // app.webapp.WebAppBottomSheet.Callbacks
    public void onPrimary() {
        this.presenter.getBrowser().sendError(BridgeMethod.ALLOW_NOTIFICATIONS, ApiErrors.ApiErrorCode.USER_DENIED, null);
        AppAnalytics tracker = this.presenter.getPresenter().getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "deny");
        }
    }

    @Override
    public void onSecondary() {
        // The reply for the allow path is left to allowNotifications; nothing is sent to the
        // browser here.
        this.presenter.allowNotifications();
        AppAnalytics tracker = this.presenter.getPresenter().getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "allow");
        }
    }

    @Override
    public void onCancel() {
        this.presenter.getBrowser().sendError(BridgeMethod.ALLOW_NOTIFICATIONS, ApiErrors.ApiErrorCode.USER_DENIED, null);
        AppAnalytics tracker = this.presenter.getPresenter().getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "deny");
        }
    }
}
