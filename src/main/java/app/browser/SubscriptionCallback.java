package app.browser;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.b_2;

import app.autobuy.AutoBuyDialog;

import kotlin.NoWhenBranchMatchedException;

import app.launch.PurchaseItem;

import app.actions.ActionsReporter;

import errors.ApiErrors;

import app.webview.BridgeMethod;

/**
 * Auto-buy dialog callbacks for an order. A result sends the order, and dismissing answers
 * SHOW_ORDER_BOX with USER_DENIED.
 */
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
        b_2 autoBuyState;
        // true maps to CHECKED, false to UNCHECKED and null to DISABLED. The throwing branch
        // cannot be reached for a Boolean.
        if (Boolean.TRUE.equals(autoBuy)) {
            autoBuyState = b_2.CHECKED;
        } else if (Boolean.FALSE.equals(autoBuy)) {
            autoBuyState = b_2.UNCHECKED;
        } else if (autoBuy != null) {
            throw new NoWhenBranchMatchedException();
        } else {
            autoBuyState = b_2.DISABLED;
        }
        // A null confirm hash is sent as an empty string.
        SuperAppBrowserView.access$sendOrder(this.owner, autoBuyState, this.application.i(), this.info.getOrderId(), this.info.getConfirmHash() == null ? "" : this.info.getConfirmHash());
    }

    @Override
    public void onDismiss() {
        ActionsReporter browser = this.owner.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_ORDER_BOX;
        ApiErrors.ApiErrorCode apiErrors = ApiErrors.ApiErrorCode.USER_DENIED;
        ActionsReporter.Companion.sendError(browser, bridgeMethod, apiErrors, null, 4, null);
    }
}
