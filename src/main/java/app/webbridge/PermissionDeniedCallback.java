/*
 * Runs when permissions are denied. It ignores the list it receives and reports USER_DENIED for
 * the DOWNLOAD_FILE method through the bridge.
 */
package app.webbridge;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import errors.ApiErrors;

final class PermissionDeniedCallback extends Lambda implements Function1<List<? extends String>, Unit> {
    final WebAppBridge this$0;

    PermissionDeniedCallback(WebAppBridge webAppBridge) {
        super(1);
        this.this$0 = webAppBridge;
    }

    @Override
    public Unit invoke(List<? extends String> it) {
        // The list must be non-null, even though its contents are not used.
        Intrinsics.checkNotNullParameter(it, "it");
        BridgeResponder.DefaultImpls.reportError$default(this.this$0, BridgeMethod.DOWNLOAD_FILE, ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 28, null);
        return Unit.INSTANCE;
    }
}
