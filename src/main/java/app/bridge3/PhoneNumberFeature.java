/*
 * Handles GET_PHONE_NUMBER. handleParams stores a request id, then either starts the signing
 * request at once if PHONE permission is already granted, or shows a bottom sheet when the bridge
 * grants access. The sheet's allow listener later calls requestPhoneNumber, and its disallow and
 * cancel listeners send USER_DENIED. A signed response is sent as JSON with "sign" and
 * "phone_number"; failures are reported for GET_PHONE_NUMBER. requestId is shared state, written
 * by handleParams and read whenever signing starts.
 */
package app.bridge3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import account.signing.AccountSignedResponse;

import app.analytics.AppAnalytics;
import app.device.PermissionChecker;
import app.res.R;
import app.superapp.api.AppServices;
import app.webapp.WebAppBottomSheet;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberFeature extends BaseBridgeFeature {
    private final Fragment fragment;
    /**
     * Overwritten by each handleParams call. A second call before the user taps allow changes
     * which id gets signed.
     */
    private long requestId;

    public PhoneNumberFeature(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Signs whatever requestId holds at call time. Without a disposables container, nothing is
     * sent.
     */
    private final void startPhoneRequest() {
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable != null) {
            PhoneNumberFeature phoneNumberFeature = this;
            compositeDisposable.add(AppServices.getApi().getAccount().signAccount(this.requestId).subscribe(
                    response -> onPhoneNumberSigned(phoneNumberFeature, response),
                    th -> onPhoneNumberError(phoneNumberFeature, th)));
        }
    }

    private static final void onPhoneNumberError(PhoneNumberFeature phoneNumberFeature, Throwable th) {
        ActionReporter bridge = phoneNumberFeature.getBridge();
        if (bridge != null) {
            bridge.reportError(BridgeMethod.GET_PHONE_NUMBER, th);
        }
    }

    private static final void onPhoneNumberSigned(PhoneNumberFeature phoneNumberFeature, AccountSignedResponse accountSignedResponse) throws JSONException {
        WebAppBridge bridge = phoneNumberFeature.getBridge();
        if (bridge != null) {
            BridgeMethod jsMethod = BridgeMethod.GET_PHONE_NUMBER;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("sign", accountSignedResponse.getSign());
            // The phone number is taken from the response's data field.
            jSONObject.put("phone_number", accountSignedResponse.getData());
            bridge.sendResult(jsMethod, jSONObject);
        }
    }

    public static final void requestPhoneNumber(PhoneNumberFeature phoneNumberFeature) {
        phoneNumberFeature.startPhoneRequest();
    }

    @Override
    public void handleParams(String str) {
        long j;
        // A null input becomes 0 and "42" becomes 42. Non-numeric text makes parseLong throw
        // NumberFormatException, which is not caught here.
        if (str != null) {
            j = Long.parseLong(str);
        } else {
            j = 0;
        }
        this.requestId = j;
        Activity context = this.fragment.getActivity();
        // With no activity, this returns without a reply, though requestId has already been
        // updated.
        if (context != null) {
            boolean phoneGranted = false;
            PermissionChecker permissionsHandler = getPermissionsHandler();
            // A missing permission checker counts as not granted.
            if (permissionsHandler != null && permissionsHandler.isGranted(PermissionChecker.PermissionType.PHONE)) {
                phoneGranted = true;
            }
            if (phoneGranted) {
                startPhoneRequest();
                return;
            }
            WebAppBridge bridge = getBridge();
            // With no bridge, or if access is refused, no sheet is shown and no reply is sent.
            if (bridge != null && bridge.checkAccess(BridgeMethod.GET_PHONE_NUMBER)) {
                WebAppBottomSheet.Builder builder = new WebAppBottomSheet.Builder().setIcon(context.getDrawable(R.drawable.ic_phone))
                        .setTitle(context.getString(R.string.vk_apps_phone_number_title))
                        .setBody(context.getString(R.string.vk_apps_phone_number_subtitle));
                String string2 = context.getString(R.string.vk_apps_access_allow);
                // Allow goes into the tertiary slot and disallow into the secondary slot.
                // Dismissing the sheet runs the cancel listener.
                WebAppBottomSheet.Builder secondaryButton = builder.setTertiaryButton(string2, new PhoneNumberAllowListener(this));
                String string3 = context.getString(R.string.vk_apps_access_disallow);
                AppServices.getUiRouter().openSearchResult(secondaryButton.setSecondaryButton(string3, new PhoneNumberDenyListener(this)).setCancelListener(new PhoneNumberCancelListener(this)).build());
                AppAnalytics tracker = getTracker();
                if (tracker != null) {
                    // "show" is tracked only when the sheet is actually opened.
                    tracker.track("get_phone_number", "show");
                }
            }
        }
    }
}
