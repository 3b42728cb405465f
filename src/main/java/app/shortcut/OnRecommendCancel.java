package app.shortcut;

import app.webview.WebAppMethod;

import bridge.BridgeReporter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Callback run when the recommend dialog is cancelled. It reports an error for RECOMMEND_APP to
 * the controller's browser and returns Unit.
 */
final class OnRecommendCancel extends Lambda implements Function0 {
    final AppShortcutController presenter;

    @Override
    public Object invoke() {
        BridgeReporter.DefaultImpls.reportErrorDefaults(AppShortcutController.getBrowser(presenter), WebAppMethod.RECOMMEND_APP, null, 2, null);
        return Unit.INSTANCE;
    }

    OnRecommendCancel(AppShortcutController appShortcutController) {
        super(0);
        this.presenter = appShortcutController;
    }
}
