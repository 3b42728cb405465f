/*
 * The allow button of the phone-number sheet. It subscribes to the PHONE permission-grant
 * observable and starts the signed phone-number request on each emission. Errors are reported for
 * GET_PHONE_NUMBER, and "allow" is tracked.
 */
package app.bridge3;

import app.analytics.AppAnalytics;
import app.device.PermissionChecker;
import app.webapp.WebAppBottomSheet;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class PhoneNumberAllowListener implements WebAppBottomSheet.ClickListener {
    final PhoneNumberFeature feature;

    PhoneNumberAllowListener(PhoneNumberFeature phoneNumberFeature) {
        this.feature = phoneNumberFeature;
    }

    /**
     * granted is ignored, so a false emission also starts the request.
     */
    private static final void onPhonePermissionGranted(PhoneNumberFeature phoneNumberFeature, Boolean granted) {
        PhoneNumberFeature.requestPhoneNumber(phoneNumberFeature);
    }

    private static final void onPhonePermissionError(PhoneNumberFeature phoneNumberFeature, Throwable th) {
        ActionReporter bridge = phoneNumberFeature.getBridge();
        if (bridge != null) {
            bridge.reportError(BridgeMethod.GET_PHONE_NUMBER, th);
        }
    }

    @Override
    public void onClick() {
        PermissionChecker permissionsHandler = this.feature.getPermissionsHandler();
        // With no permission checker, nothing happens at all, not even tracking.
        Observable<Boolean> observeGranted = permissionsHandler != null ? permissionsHandler.observeGranted(PermissionChecker.PermissionType.PHONE) : null;
        if (observeGranted != null) {
            PhoneNumberFeature phoneNumberFeature = this.feature;
            CompositeDisposable compositeDisposable = phoneNumberFeature.getCompositeDisposable();
            // With no disposables container, the observable is never subscribed, but "allow" is
            // still tracked below.
            if (compositeDisposable != null) {
                compositeDisposable.add(observeGranted.subscribe(
                        (Consumer<Boolean>) granted -> onPhonePermissionGranted(phoneNumberFeature, granted),
                        (Consumer<Throwable>) th -> onPhonePermissionError(phoneNumberFeature, th)));
            }
            AppAnalytics tracker = phoneNumberFeature.getTracker();
            if (tracker != null) {
                tracker.track("get_phone_number", "allow");
            }
        }
    }
}
