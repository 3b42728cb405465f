/*
 * Receives the outcome of the scopes dialog that AccessTokenHandler.authorize opens. Granted
 * scopes restart the token request with skipRetry true, so a second scope failure is not sent back
 * to the dialog. A cancel becomes USER_DENIED, and a failure is reported on the bridge.
 */
package superapp.bridge;

import errors.ApiErrors;

import java.util.List;

import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import app.ban.BanCallback;

public final class ScopesCallback implements BanCallback {
    final AccessTokenHandler handler;
    final long appId;
    final BridgeMethod method;
    final Long groupId;
    final WebAppBridge bridge;

    ScopesCallback(AccessTokenHandler accessTokenHandler, long appId, BridgeMethod bridgeMethod, Long groupId, WebAppBridge webAppBridge) {
        this.handler = accessTokenHandler;
        this.appId = appId;
        this.method = bridgeMethod;
        this.groupId = groupId;
        this.bridge = webAppBridge;
    }

    @Override
    public void onSuccess(List<String> scopes) {
        // Uses the scopes the user approved, not the ones first requested.
        this.handler.startAuth(this.appId, scopes, true, this.method, this.groupId);
    }

    @Override
    public void onCancel() {
        this.bridge.sendError(this.method, ApiErrors.ApiErrorCode.USER_DENIED);
    }

    @Override
    public void onFailure(Throwable error) {
        this.bridge.reportError(this.method, error);
    }
}
