package app.dialog;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;

/**
 * Hands a successful response to VacancyDialogs.handleCloseJobResult, together with the activity and
 * runnable fixed at construction.
 */
public final class ActivityRefreshCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final Runnable runnable;

    public ActivityRefreshCallback(BaseActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyDialogs.handleCloseJobResult(activity, runnable, response);
    }
}
