/*
 * Serves the web app's STORAGE_SET call. It reads the required key, value and app_id and an
 * optional global flag from the JSON params, writes the value through the storage API, and replies
 * with {"result": bool}. Missing fields or unparsable params get INVALID_PARAMS. A failing write
 * gets UNKNOWN_ERROR.
 */
package app.bridge3;

import app.superapp.api.AppServices;

import errors.ApiErrors;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;


import app.webbridge.WebAppBridge;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class SetStorageMethod extends BaseBridgeFeature {
    private static final void onStorageSet(SetStorageMethod owner, String reportCode, Boolean it)
            throws JSONException {
        JSONObject object = new JSONObject();
        // The API's Boolean is unboxed here, so the reply holds a plain true or false.
        object.put("result", it.booleanValue());
        ActionReporter bridge = owner.getBridge();
        if (bridge != null) {
            // Sent with the request id read in handleParams, so the reply is matched to its
            // request.
            bridge.sendResult(BridgeMethod.STORAGE_SET, object, reportCode);
        }
    }

    private static final void onStorageSetError(SetStorageMethod owner, Throwable t) {
        WebAppBridge bridge = owner.getBridge();
        if (bridge != null) {
            bridge.sendError(BridgeMethod.STORAGE_SET, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
        }
    }

    @Override // app.bridge3.BaseBridgeFeature
    public void handleParams(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String key = json.getString("key");
            String value = json.getString("value");
            long appId = json.getLong("app_id");
            // global defaults to false when it is absent.
            boolean global = json.optBoolean("global", false);
            ActionReporter bridge = getBridge();
            String reportCode = bridge != null ? bridge.getRequestId(params) : null;
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            if (compositeDisposable != null) {
                compositeDisposable.add(AppServices.getApi().getStorage().putValue(key, value, appId, global).subscribe(result -> onStorageSet(this, reportCode, result), error -> onStorageSetError(this, error)));
            }
        } catch (JSONException e) {
            WebAppBridge bridge2 = getBridge();
            if (bridge2 != null) {
                bridge2.sendError(BridgeMethod.STORAGE_SET, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            }
        }
    }
}
