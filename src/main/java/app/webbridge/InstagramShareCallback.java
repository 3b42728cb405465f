/*
 * Receives the outcome of a share. True reports a share of type INSTAGRAM through the bridge, and
 * false reports UNKNOWN_ERROR for the SHARE method.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import errors.ApiErrors;

import superapp.scopes.ShareType;

final class InstagramShareCallback extends Lambda implements Function1<Boolean, Unit> {
    final WebAppBridge this$0;

    InstagramShareCallback(WebAppBridge webAppBridge) {
        super(1);
        this.this$0 = webAppBridge;
    }

    @Override
    public Unit invoke(Boolean z) {
        // The argument must be non-null, since it is unboxed directly.
        boolean result = z.booleanValue();
        if (result) {
            WebAppBridge.sendShareResult(this.this$0, ShareType.INSTAGRAM);
        } else {
            BridgeResponder.DefaultImpls.reportError$default(this.this$0, BridgeMethod.SHARE, ApiErrors.ApiErrorCode.UNKNOWN_ERROR, null, null, null, 28, null);
        }
        return Unit.INSTANCE;
    }
}
