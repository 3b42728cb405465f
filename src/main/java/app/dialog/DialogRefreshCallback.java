package app.dialog;

import app.dialogs.ContentDialog;

import com.bellalor.core.data.remote.RequestRunner;

/**
 * Passes a successful response and the dialog it was built with to VacancyDialogs.dismissOnResult.
 */
public final class DialogRefreshCallback implements RequestRunner.ResponseListener {
    public final ContentDialog dialog;

    public DialogRefreshCallback(ContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyDialogs.dismissOnResult(dialog, response);
    }
}
