/*
 * Answers the web app's GET_EMAIL call with a signed email address. handleParams stores the app
 * id, then fetches the email at once if the EMAIL permission is already granted. Otherwise it
 * shows a permission sheet whose GetEmailCallback calls startRequest later. requestEmail loads the
 * signed email for the stored app id and replies with its sign and email, or forwards the error.
 * Because the sheet path reads the appId field later, handleParams must set that field before the
 * sheet is shown.
 */
package app.bridge3;

import androidx.fragment.app.Fragment;

import app.superapp.api.AppServices;

import app.superapp.api.DialogRequest;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;


import app.webbridge.WebAppBridge;

import app.device.PermissionChecker;

import app.analytics.AppAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import account.signing.AccountSignedResponse;

public final class GetEmailMethod extends BaseBridgeFeature {
    private final Fragment fragment;
    /**
     * Overwritten by each handleParams call, and set to 0 when params is null.
     */
    private long appId;

    public GetEmailMethod(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    private final void requestEmail() {
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable != null) {
            // When the composite is null, the request is never subscribed and the web app gets no
            // reply.
            compositeDisposable.add(AppServices.getApi().getAccount().loadSignedEmail(appId).subscribe(data -> onEmailReceived(this, data), error -> onEmailError(this, error)));
        }
    }

    private static final void onEmailError(GetEmailMethod owner, Throwable t) {
        ActionReporter bridge = owner.getBridge();
        if (bridge != null) {
            bridge.reportError(BridgeMethod.GET_EMAIL, t);
        }
    }

    private static final void onEmailReceived(GetEmailMethod owner, AccountSignedResponse data) throws JSONException {
        WebAppBridge bridge = owner.getBridge();
        if (bridge != null) {
            // The JSON result takes "sign" from getSign() and "email" from getData() of the signed
            // response.
            bridge.sendResult(BridgeMethod.GET_EMAIL, new JSONObject().put("sign", data.getSign())
                    .put("email", data.getData()));
        }
    }

    public static final void startRequest(GetEmailMethod owner) {
        owner.requestEmail();
    }

    @Override // app.bridge3.BaseBridgeFeature
    public void handleParams(String params) {
        // A non-numeric string makes Long.parseLong throw NumberFormatException, which is not
        // caught here.
        this.appId = params != null ? Long.parseLong(params) : 0L;
        // Without an attached activity the call is dropped and no reply is sent.
        if (this.fragment.getActivity() != null) {
            PermissionChecker permissionsHandler = getPermissionsHandler();
            if (permissionsHandler != null ? permissionsHandler.isGranted(PermissionChecker.PermissionType.EMAIL) : false) {
                requestEmail();
                return;
            }
            WebAppBridge bridge = getBridge();
            // When the bridge is null or refuses access, no sheet is shown and the web app gets no
            // reply.
            if (bridge != null ? bridge.checkAccess(BridgeMethod.GET_EMAIL) : false) {
                DialogRequest.Permission.Email email = DialogRequest.Permission.Email.INSTANCE;
                AppServices.getUi().showPermissionDialog(email, new GetEmailCallback(this));
                AppAnalytics tracker = getTracker();
                if (tracker != null) {
                    tracker.track("get_email", "show");
                }
            }
        }
    }
}
