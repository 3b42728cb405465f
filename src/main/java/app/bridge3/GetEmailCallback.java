/*
 * Handles the three answers to the email permission sheet that GetEmailMethod shows, and reports
 * each one to the web app through the owner's bridge and tracker. Declining and dismissing both
 * reply to GET_EMAIL with USER_DENIED and track "deny". Accepting subscribes to the EMAIL grant
 * stream and starts the owner's signed-email request on each emission. Each step is skipped
 * quietly when its bridge, tracker, handler or composite is null.
 */
package app.bridge3;

import errors.ApiErrors;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;


import app.webbridge.WebAppBridge;

import app.webapp.WebAppBottomSheet;

import app.device.PermissionChecker;

import app.analytics.AppAnalytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetEmailCallback implements WebAppBottomSheet.Callbacks {
    final GetEmailMethod owner;

    GetEmailCallback(GetEmailMethod owner) {
        this.owner = owner;
    }

    /**
     * Consumer for the grant stream. The emitted flag is not read, so any emission, true or false,
     * calls GetEmailMethod.startRequest, which reuses the app id that handleParams stored.
     */
    private static final void onEmailGranted(GetEmailMethod owner, Boolean granted) {
        GetEmailMethod.startRequest(owner);
    }

    /**
     * Sends a failure of the grant stream itself to the web app as a GET_EMAIL error. Nothing is
     * sent when the bridge is null.
     */
    private static final void onEmailFailed(GetEmailMethod owner, Throwable error) {
        ActionReporter bridge = owner.getBridge();
        if(bridge != null) {
            bridge.reportError(BridgeMethod.GET_EMAIL, error);
        }
    }

    @Override
    public void onPrimary() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            bridge.sendError(BridgeMethod.GET_EMAIL, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.track("get_email", "deny");
        }
    }

    @Override
    public void onSecondary() {
        PermissionChecker permissionsHandler = this.owner.getPermissionsHandler();
        if(permissionsHandler != null) {
            Observable<Boolean> observeGranted = permissionsHandler.observeGranted(PermissionChecker.PermissionType.EMAIL);
            if(observeGranted != null) {
                GetEmailMethod owner = this.owner;
                CompositeDisposable compositeDisposable = owner.getCompositeDisposable();
                // When the composite is null, no subscription is made and no request starts, yet
                // "allow" is still tracked below.
                if(compositeDisposable != null) {
                    // Adding the subscription to the owner's CompositeDisposable means that
                    // disposing the owner's subscriptions also ends this one.
                    compositeDisposable.add(observeGranted.subscribe((Consumer<Boolean>) granted -> onEmailGranted(owner, granted), (Consumer<Throwable>) error -> onEmailFailed(owner, error)));
                }

                AppAnalytics tracker = owner.getTracker();
                if(tracker != null) {
                    tracker.track("get_email", "allow");
                }
            }
        }
    }

    /**
     * Mirrors onPrimary, so dismissing the sheet counts as a denial for both the web app and
     * analytics.
     */
    @Override
    public void onCancel() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            bridge.sendError(BridgeMethod.GET_EMAIL, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.track("get_email", "deny");
        }
    }
}
