/*
 * The disallow button of the phone-number sheet. If a bridge is attached, it sends USER_DENIED for
 * GET_PHONE_NUMBER, then tracks "deny" if a tracker is set.
 */
package app.bridge3;

import app.analytics.AppAnalytics;
import errors.ApiErrors;
import app.webapp.WebAppBottomSheet;
import app.webbridge.WebAppBridge;
import app.webview.BridgeMethod;

public final class PhoneNumberDenyListener implements WebAppBottomSheet.ClickListener {
    final PhoneNumberFeature feature;

    PhoneNumberDenyListener(PhoneNumberFeature phoneNumberFeature) {
        this.feature = phoneNumberFeature;
    }

    @Override
    public void onClick() {
        WebAppBridge bridge = this.feature.getBridge();
        if (bridge != null) {
            bridge.sendError(BridgeMethod.GET_PHONE_NUMBER, ApiErrors.ApiErrorCode.USER_DENIED);
        }
        AppAnalytics tracker = this.feature.getTracker();
        if (tracker != null) {
            tracker.track("get_phone_number", "deny");
        }
    }
}
