package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.webview.BridgeMethod;

import app.actions.ActionsReporter;

/**
 * Answers RECOMMEND_APP with success through the companion helper, with no extra data.
 */
final class RecommendAppBoxAction extends Lambda implements Function0 {
    final SuperAppBrowserView owner;

    RecommendAppBoxAction(SuperAppBrowserView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ActionsReporter.Companion.sendSuccess(this.owner.getBrowser(), BridgeMethod.RECOMMEND_APP, null, 2, null);
        return Unit.INSTANCE;
    }
}
