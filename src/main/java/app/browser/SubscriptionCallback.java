/*
 * Handles the auto-buy dialog for a purchase. A result completes the order on the browser view
 * with the chosen auto-buy state, the application id, the order id and the confirm hash.
 * Dismissing the dialog replies to SHOW_ORDER_BOX with USER_DENIED and a null third argument.
 */
package app.browser;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.PaymentType;

import app.autobuy.AutoBuyDialog;

import kotlin.NoWhenBranchMatchedException;

import app.launch.PurchaseItem;

import bridge.Browser;

import errors.ApiErrors;

import app.webview.BridgeMethod;

public final class SubscriptionCallback implements AutoBuyDialog.AutoBuyCallback {
    final SuperAppBrowserView owner;
    final WebApiApplication application;
    final PurchaseItem info;

    SubscriptionCallback(SuperAppBrowserView owner, WebApiApplication application, PurchaseItem info) {
        this.owner = owner;
        this.application = application;
        this.info = info;
    }

    @Override
    public void onAutoBuyResult(Boolean autoBuy) {
        // Three-way mapping: TRUE gives CHECKED, FALSE gives UNCHECKED, and null gives DISABLED.
        PaymentType autoBuyState;
        if (Boolean.TRUE.equals(autoBuy)) {
            autoBuyState = PaymentType.CHECKED;
        } else if (Boolean.FALSE.equals(autoBuy)) {
            autoBuyState = PaymentType.UNCHECKED;
        } else if (autoBuy != null) {
            throw new NoWhenBranchMatchedException();
        } else {
            autoBuyState = PaymentType.DISABLED;
        }
        // A null confirm hash is passed on as an empty string.
        this.owner.completeOrder$android(autoBuyState, this.application.getId(), this.info.getOrderId(), this.info.getConfirmHash() == null ? "" : this.info.getConfirmHash());
    }

    @Override
    public void onDismiss() {
        Browser browser = this.owner.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_ORDER_BOX;
        ApiErrors.ApiErrorCode apiErrors = ApiErrors.ApiErrorCode.USER_DENIED;
        browser.sendError(bridgeMethod, apiErrors, null);
    }
}
