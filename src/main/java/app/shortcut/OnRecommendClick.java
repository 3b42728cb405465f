package app.shortcut;

import app.webview.ActionReporter;
import app.webview.WebAppMethod;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Callback run when the recommend dialog is confirmed. It reports a success result for
 * RECOMMEND_APP to the controller's browser and returns Unit.
 */
final class OnRecommendClick extends Lambda implements Function0 {
    final AppShortcutController presenter;

    @Override
    public Object invoke() {
        AppShortcutController.getBrowser(presenter).reportResult(WebAppMethod.RECOMMEND_APP, ActionReporter.Companion.success());
        return Unit.INSTANCE;
    }

    OnRecommendClick(AppShortcutController appShortcutController) {
        super(0);
        this.presenter = appShortcutController;
    }
}
