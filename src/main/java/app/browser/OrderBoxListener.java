/*
 * Handles the retry-purchase dialog for the order-box bridge call. Retry runs the function
 * supplied at construction, and cancel or dismiss replies USER_DENIED for SHOW_ORDER_BOX.
 */
package app.browser;

import app.autobuy.RetryPurchaseDialog;

import errors.ApiErrors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.webview.BridgeMethod;

public final class OrderBoxListener implements RetryPurchaseDialog.RetryCallback {
    final SuperAppBrowserView presenter;
    final Function0<Unit> callback;

    OrderBoxListener(SuperAppBrowserView presenter, Function0<Unit> function0) {
        this.presenter = presenter;
        this.callback = function0;
    }

    @Override // app.autobuy.RetryPurchaseDialog.RetryCallback
    public void onRetry() {
        this.callback.invoke();
    }

    @Override // app.autobuy.RetryPurchaseDialog.RetryCallback
    public void onCancel() {
        this.presenter.getBrowser().sendError(BridgeMethod.SHOW_ORDER_BOX, ApiErrors.ApiErrorCode.USER_DENIED, null);
    }

    @Override // app.autobuy.RetryPurchaseDialog.RetryCallback
    public void onDismiss() {
        // Dismissal sends exactly the reply that a cancel sends.
        onCancel();
    }
}
