package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument action that ignores its argument. It sets showConsoleOnLoad, then shows
 * the console if needed.
 */
final class ViewReadyAction extends Lambda<Unit> implements Function1<Object, Unit> {
    final SuperAppBrowserView owner;

    ViewReadyAction(SuperAppBrowserView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object obj) {
        SuperAppBrowserView superAppBrowserView = this.owner;
        superAppBrowserView.setShowConsoleOnLoad$android(true);
        superAppBrowserView.showLoadingConsole$android();
        return Unit.INSTANCE;
    }
}
