/*
 * Sends the same reply as RecommendAppAction, RECOMMEND_APP with the standard success result, but
 * through the browser's sendSuccess instead of sendResult.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;

import app.webview.ActionReporter;

final class RecommendAppBoxAction extends Lambda<Unit> implements Function0<Unit> {
    final SuperAppBrowserView owner;

    RecommendAppBoxAction(SuperAppBrowserView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.getBrowser().sendSuccess(BridgeMethod.RECOMMEND_APP, ActionReporter.BridgeResults.successResult());
        return Unit.INSTANCE;
    }
}
