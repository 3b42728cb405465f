/*
 * Works exactly like ShowSubscriptionBoxAction with the same kind of captured view and subject.
 * The USER_DENIED reply goes out first and the subject is completed only afterwards. Subscribers
 * therefore see completion after the web app has been told, and later onNext calls reach none of
 * them.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.webview.BridgeMethod;

import errors.ApiErrors;

import bridge.Browser;

/**
 * Denial path for the subscription box. It answers SHOW_SUBSCRIPTION_BOX with USER_DENIED, then
 * completes the completion.
 */
final class ShowSubscriptionBoxAction2 extends Lambda<Unit> implements Function0<Unit> {
    final SuperAppBrowserView owner;
    final PublishSubject<Unit> completion;

    ShowSubscriptionBoxAction2(SuperAppBrowserView owner, PublishSubject<Unit> completion) {
        super(0);
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public final Unit invoke() {
        Browser browser = this.owner.getBrowser();
        BridgeMethod bridgeMethod = BridgeMethod.SHOW_SUBSCRIPTION_BOX;
        ApiErrors.ApiErrorCode apiErrors = ApiErrors.ApiErrorCode.USER_DENIED;
        browser.sendError(bridgeMethod, apiErrors, null);
        this.completion.onComplete();
        return Unit.INSTANCE;
    }
}
