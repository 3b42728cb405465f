/*
 * Handles the three outcomes of the geo consent dialog opened by
 * GeoDataCommand.checkGeoPermission. Declining or dismissing replies USER_DENIED and tracks
 * "deny". Accepting subscribes to the permission checker's granted stream, resumes the location
 * fetch with the mode captured at construction, and tracks "allow".
 */
package app.bridge3;

import app.analytics.AppAnalytics;

import app.device.PermissionChecker;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import app.webbridge.WebAppBridge;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

public final class GeoPermissionCallback implements WebAppBottomSheet.Callbacks {

    /**
     * Chooses whether the resumed fetch asks for a current fix or uses the 3000 ms bounded lookup.
     */
    final boolean freshLocation;
    final GeoDataCommand command;

    GeoPermissionCallback(GeoDataCommand command, boolean freshLocation) {
        this.command = command;
        this.freshLocation = freshLocation;
    }

    @Override
    public void onPrimary() {
        WebAppBridge bridge = command.getBridge();

        if (bridge != null) {
            bridge.sendError(BridgeMethod.GET_GEODATA, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = command.getTracker();

        if (tracker != null) {
            tracker.track("get_geodata", "deny");
        }
    }

    @Override
    public void onSecondary() {
        PermissionChecker permissionChecker = command.getPermissionsHandler();

        if (permissionChecker != null) {
            // A null checker or a null stream ends the method with no reply and no tracking.
            io.reactivex.rxjava3.core.Observable<Boolean> stream = permissionChecker.observeGranted(PermissionChecker.PermissionType.GEO);

            if (stream != null) {
                GeoDataCommand cmd = command;
                boolean freshLocation = this.freshLocation;

                io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = cmd.getCompositeDisposable();

                if (compositeDisposable != null) {
                    // Each emission of the stream starts a new location request; stream errors go
                    // to the bridge's error reporting for GET_GEODATA.
                    compositeDisposable.add(stream.subscribe(granted -> continueWithLocation(cmd, freshLocation, granted), throwable -> reportGeoError(cmd, throwable)));
                }

                // "allow" is tracked once the stream exists, even when there was no composite
                // disposable to subscribe with.
                AppAnalytics tracker = cmd.getTracker();

                if (tracker != null) {
                    tracker.track("get_geodata", "allow");
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Dismissing the dialog is reported exactly like the decline button.
        WebAppBridge bridge = command.getBridge();

        if (bridge != null) {
            bridge.sendError(BridgeMethod.GET_GEODATA, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = command.getTracker();

        if (tracker != null) {
            tracker.track("get_geodata", "deny");
        }
    }

    private static void continueWithLocation(GeoDataCommand command, boolean freshLocation, Boolean granted) {
        GeoDataCommand.requestLocationFor(command, freshLocation);
    }

    private static void reportGeoError(GeoDataCommand command, Throwable throwable) {
        ActionReporter reporter = command.getBridge();

        if (reporter != null) {
            BridgeMethod bridgeMethod = BridgeMethod.GET_GEODATA;
            reporter.reportError(bridgeMethod, throwable);
        }
    }
}
