package app.bridge3;

import app.api.ApiErrors;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;

import app.webview.BridgeResponder;

import app.webbridge.WebAppBridge;

import app.webapp.WebAppBottomSheet;

import app.device.PermissionChecker;

import app.analytics.AnalyticsTracker;

import v00.b_2;

import u00.m_2;

import w00.g_2;

/**
 * Callbacks for the email permission sheet. Primary and cancel both answer USER_DENIED, while
 * secondary asks for the email permission.
 */
public final class GetEmailCallback implements WebAppBottomSheet.Callbacks {
    final GetEmailMethod owner;

    GetEmailCallback(GetEmailMethod owner) {
        this.owner = owner;
    }

    /**
     * The granted value is ignored, so any emission starts the signed-email request.
     */
    private static final void onEmailGranted(GetEmailMethod owner, Boolean granted) {
        GetEmailMethod.startRequest(owner);
    }

    /**
     * Forwards the throwable itself under GET_EMAIL, unlike the fixed USER_DENIED code used when
     * the user refuses.
     */
    private static final void onEmailFailed(GetEmailMethod owner, Throwable error) {
        ActionReporter bridge = owner.getBridge();
        if(bridge != null) {
            bridge.respondError(BridgeMethod.GET_EMAIL, error);
        }
    }

    @Override
    public void onPrimary() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            BridgeResponder.Defaults.sendError(bridge, BridgeMethod.GET_EMAIL, ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 0x1C, null);
        }

        AnalyticsTracker tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.trackAction("get_email", "deny");
        }
    }

    @Override
    public void onSecondary() {
        // If there is no permissions handler, no observable or no composite disposable, the page
        // gets no answer.
        PermissionChecker permissionsHandler = this.owner.getPermissionsHandler();
        if(permissionsHandler != null) {
            m_2 observeGranted = permissionsHandler.observeGranted(PermissionChecker.PermissionType.EMAIL);
            if(observeGranted != null) {
                GetEmailMethod owner = this.owner;
                b_2 compositeDisposable = owner.getCompositeDisposable();
                if(compositeDisposable != null) {
                    compositeDisposable.b(observeGranted.j0((g_2<Boolean>) granted -> onEmailGranted(owner, granted), (g_2<Throwable>) error -> onEmailFailed(owner, error)));
                }

                // "allow" is logged once the observable exists, even when there was no composite
                // disposable to hold the request.
                AnalyticsTracker tracker = owner.getTracker();
                if(tracker != null) {
                    tracker.trackAction("get_email", "allow");
                }
            }
        }
    }

    @Override
    public void onCancel() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            BridgeResponder.Defaults.sendError(bridge, BridgeMethod.GET_EMAIL, ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 0x1C, null);
        }

        AnalyticsTracker tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.trackAction("get_email", "deny");
        }
    }
}
