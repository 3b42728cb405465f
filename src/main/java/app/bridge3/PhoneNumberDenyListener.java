package app.bridge3;

import app.analytics.AnalyticsTracker;
import app.apierrors.ApiErrors;
import app.webapp.WebAppBottomSheet;
import app.webbridge.WebAppBridge;
import app.webview.BridgeResponder;
import app.webview.JsMethod;

/**
 * Deny button of the phone number sheet: answers the web app with USER_DENIED and tracks "deny".
 * Cancelling the sheet does exactly the same.
 */
public final class PhoneNumberDenyListener implements WebAppBottomSheet.ClickListener {
    final PhoneNumberFeature feature;

    PhoneNumberDenyListener(PhoneNumberFeature phoneNumberFeature) {
        this.feature = phoneNumberFeature;
    }

    @Override
    public void onClick() {
        WebAppBridge bridge = this.feature.getBridge();
        if (bridge != null) {
            BridgeResponder.Companion.sendError$default(bridge, JsMethod.GET_PHONE_NUMBER, ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 28, null);
        }
        AnalyticsTracker tracker = this.feature.getTracker();
        if (tracker != null) {
            tracker.track("get_phone_number", "deny");
        }
    }
}
