/*
 * Handles the buttons of the recommend bottom sheet for an AppShortcutController. The primary
 * button and dismissal both report a Recommend error to the controller's browser. The secondary
 * button opens the recommend dialog for the current app, wired to OnRecommendClick and
 * OnRecommendCancel.
 */
package app.shortcut;

import app.bridge4.BridgeMethod;
import app.bridge4.RecommendationError;
import app.webapp.WebAppBottomSheet;
import app.webview.BridgeErrors;

public final class RecommendAppListener implements WebAppBottomSheet.Callbacks {
    final AppShortcutController presenter;

    RecommendAppListener(AppShortcutController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrimary() {
        // The browser is looked up twice, once to receive the error and once to build its message.
        AppShortcutController.getBrowser(presenter).reportError(
                BridgeMethod.Recommend,
                new RecommendationError(
                        null,
                        BridgeErrors.errorWithMessageDefaults(
                                BridgeErrors.INSTANCE,
                                BridgeMethod.Recommend,
                                AppShortcutController.getBrowser(presenter),
                                null,
                                4,
                                null
                        ),
                        1,
                        null
                )
        );
    }

    @Override
    public void onSecondary() {
        // The dialog's confirm and cancel outcomes are reported later by the two callbacks passed
        // here, not by this method.
        AppShortcutController.getPresenter(presenter).getView().showRecommendDialog(
                AppShortcutController.getPresenter(presenter).getAppId(),
                true,
                new OnRecommendClick(presenter),
                new OnRecommendCancel(presenter),
                true
        );
    }

    @Override
    public void onCancel() {
        // Dismissing the sheet is reported exactly like pressing the primary button.
        onPrimary();
    }
}
