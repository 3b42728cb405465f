/*
 * No-argument action that answers the web app's RECOMMEND_APP call with the standard success
 * result through the browser's sendResult, then returns Unit.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.webview.ActionReporter;

import app.webview.BridgeMethod;

final class RecommendAppAction extends Lambda<Unit> implements Function0<Unit> {
    final SuperAppBrowserView owner;

    RecommendAppAction(SuperAppBrowserView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.getBrowser().sendResult(BridgeMethod.RECOMMEND_APP, ActionReporter.BridgeResults.successResult());
        return Unit.INSTANCE;
    }
}
