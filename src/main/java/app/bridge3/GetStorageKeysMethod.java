/*
 * Serves the web app's STORAGE_GET_KEYS call. It parses app_id, global, offset and count from the
 * JSON params, asks the storage API for one page of keys, and replies with {"keys": [...]}.
 * Malformed params or a missing app_id get an INVALID_PARAMS reply at once. Any failure of the API
 * call gets UNKNOWN_ERROR.
 */
package app.bridge3;

import app.superapp.api.AppServices;

import errors.ApiErrors;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;


import app.webbridge.WebAppBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class GetStorageKeysMethod extends BaseBridgeFeature {
    private static final void onKeysLoaded(GetStorageKeysMethod owner, String reportCode, JSONArray keys)
            throws JSONException {
        JSONObject object = new JSONObject();
        object.put("keys", keys);
        ActionReporter bridge = owner.getBridge();
        if (bridge != null) {
            // The reply carries the request id captured before the call, which ties this async
            // result to the request that started it.
            bridge.sendResult(BridgeMethod.STORAGE_GET_KEYS, object, reportCode);
        }
    }

    private static final void onKeysFailed(GetStorageKeysMethod owner, Throwable t) {
        WebAppBridge bridge = owner.getBridge();
        if (bridge != null) {
            bridge.sendError(BridgeMethod.STORAGE_GET_KEYS, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
        }
    }

    @Override // app.bridge3.BaseBridgeFeature
    public void handleParams(String params) {
        try {
            JSONObject json = new JSONObject(params);
            long appId = json.getLong("app_id");
            boolean global = json.optBoolean("global", false);
            // Missing offset and count both default to 0 and are passed unchanged to getItemsPage.
            int offset = json.optInt("offset", 0);
            int count = json.optInt("count", 0);
            ActionReporter bridge = getBridge();
            // Read before subscribing so both lambdas capture it. It is null when there is no
            // bridge.
            String reportCode = bridge != null ? bridge.getRequestId(params) : null;
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            if (compositeDisposable != null) {
                compositeDisposable.add(AppServices.getApi().getStorage().getItemsPage(appId, global, offset, count).subscribe(keys -> onKeysLoaded(this, reportCode, keys), error -> onKeysFailed(this, error)));
            }
        } catch (JSONException e) {
            WebAppBridge bridge2 = getBridge();
            if (bridge2 != null) {
                bridge2.sendError(BridgeMethod.STORAGE_GET_KEYS, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            }
        }
    }
}
