package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import p10.a_2;

import app.webview.BridgeMethod;

import errors.ApiErrors;

import app.actions.ActionsReporter;

/**
 * Denial path for the subscription box. It answers SHOW_SUBSCRIPTION_BOX with USER_DENIED, then
 * calls j on the completion.
 */
final class ShowSubscriptionBoxAction extends Lambda implements Function0 {
    final SuperAppBrowserView owner;

    final a_2<Unit> completion;

    ShowSubscriptionBoxAction(SuperAppBrowserView owner, a_2<Unit> completion) {
        super(0);
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public final Object invoke() {
        ActionsReporter browser = this.owner.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_SUBSCRIPTION_BOX;
        ApiErrors.ApiErrorCode apiErrors = ApiErrors.ApiErrorCode.USER_DENIED;
        ActionsReporter.Companion.sendError(browser, bridgeMethod, apiErrors, null, 4, null);
        // Runs after the error is sent, so the page is answered before the completion is touched.
        this.completion.j();
        return Unit.INSTANCE;
    }
}
