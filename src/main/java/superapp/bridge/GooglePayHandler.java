/*
 * Tells the web app whether native payment is available. checkNativePayment validates the
 * parameters and needs a Context, which it uses to set up AppServices before asking getGooglePay.
 * The answer arrives on the main thread: a boolean is sent as {"result": value}, and an error is
 * reported on the bridge.
 */
package superapp.bridge;

import android.content.Context;

import app.superapp.api.AppServices;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayHandler {
    private final WebAppBridge bridge;

    public GooglePayHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    /**
     * Sends {"result": true} or {"result": false} for IS_NATIVE_PAYMENT_ENABLED.
     */
    private static final void onPaymentAvailability(GooglePayHandler googlePayHandler, Boolean bool) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("result", bool.booleanValue());
        googlePayHandler.bridge.sendResult(BridgeMethod.IS_NATIVE_PAYMENT_ENABLED, jSONObject);
    }

    private static final void onPaymentError(GooglePayHandler googlePayHandler, Throwable th) {
        ActionReporter bridge = googlePayHandler.bridge;
        BridgeMethod bridgeMethod = BridgeMethod.IS_NATIVE_PAYMENT_ENABLED;
        bridge.reportError(bridgeMethod, th);
    }

    public final void checkNativePayment(String str) {
        if (ActionReporter.validateParams$default(this.bridge, BridgeMethod.IS_NATIVE_PAYMENT_ENABLED, str, false, 4, null)) {
            Context context = this.bridge.getContext();
            // Without a Context the services cannot be set up, so the method is reported as not
            // available.
            if (context == null) {
                this.bridge.reportNotAvailable(BridgeMethod.IS_NATIVE_PAYMENT_ENABLED);
                return;
            }
            AppServices.getInstance().setup(context, true);
            final GooglePayHandler googlePayHandler = this;
            // The query runs on the io scheduler and its outcome is handled on the Android main
            // thread, where the bridge replies.
            AppServices.getInstance().getGooglePay().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bool -> onPaymentAvailability(googlePayHandler, bool), th -> onPaymentError(googlePayHandler, th));
        }
    }
}
