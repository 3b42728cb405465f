package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument action that ignores its argument. It marks the subscription as shown, then shows
 * the console if needed.
 */
final class ViewReadyAction extends Lambda implements Function1 {
    final SuperAppBrowserView owner;

    ViewReadyAction(SuperAppBrowserView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        SuperAppBrowserView superAppBrowserView = this.owner;
        SuperAppBrowserView.access$setSubscriptionShown(superAppBrowserView, true);
        SuperAppBrowserView.access$showConsoleIfNeeded(superAppBrowserView);
        return Unit.INSTANCE;
    }
}
