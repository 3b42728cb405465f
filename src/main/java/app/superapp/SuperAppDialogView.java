/*
 * Extends the super-app view for dialogs with dismissal, toasts, activity results and a completion
 * callback; its nested presenter narrows getView and repeats dismissDialog and showToast on the
 * presenter side.
 */
package app.superapp;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SuperAppDialogView extends SuperAppView {

    interface SuperAppDialogPresenter extends SuperAppView.SuperAppPresenter {
        SuperAppDialogView getView();

        void dismissDialog();

        void showToast(String message);
    }

    void dismissDialog();

    void handleActivityResult(int code, Intent data);

    void setCompletionCallback(Function0<Unit> callback);

    void showToast(String message);
}
