/*
 * No-argument action that opens the payment settings screen from the browser view's context. It
 * then records three things on the view: that the subscription dialog was shown, the pending
 * subscription info, and the bridge method captured at construction. The settings screen is opened
 * before any of that state is stored.
 */
package app.browser;

import app.superapp.api.AppServices;

import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;

final class ApplySubscriptionAction extends Lambda<Unit> implements Function0<Unit> {
    final SuperAppBrowserView owner;
    final WebSubscriptionInfo info;
    final BridgeMethod method;

    ApplySubscriptionAction(SuperAppBrowserView owner, WebSubscriptionInfo info, BridgeMethod method) {
        super(0);
        this.owner = owner;
        this.info = info;
        this.method = method;
    }

    @Override
    public final Unit invoke() {
        AppServices.getUi().openPaymentSettings(this.owner.getContext());
        SuperAppBrowserView owner = this.owner;
        owner.setSubscriptionDialogShown$android(true);
        owner.setPendingSubscriptionInfo$android(this.info);
        owner.setPendingSubscriptionMethod$android(this.method);
        return Unit.INSTANCE;
    }
}
