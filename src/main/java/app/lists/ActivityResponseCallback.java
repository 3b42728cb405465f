/*
 * Listens for a request's outcome and, on success, hands the stored callback, activity and
 * response to VacancyActions.onApplyFailure, which passes null to the callback and shows a
 * snackbar. Progress display, error handling and the cancellation check all go to the shared
 * RequestCallbacks defaults, with this listener passed as the subject.
 */
package app.lists;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class ActivityResponseCallback implements ResponseListener {
    /**
     * Passed through to VacancyActions on success; it may be null, since that path checks it
     * before calling.
     */
    public final ValueCallback2 callback;

    public final BaseActivity activity;

    public ActivityResponseCallback(ValueCallback2 callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void showProgress(Object tag, boolean animate) {
        RequestCallbacks.showProgressDefault(this, tag, animate);
    }

    @Override
    public void hideProgress(Object tag, boolean animate) {
        RequestCallbacks.hideProgressDefault(this, tag, animate);
    }

    @Override
    public void onFailure(ErrorResult error, retrofit2.Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(Response2 response) {
        // The response is passed along but not read on that path.
        VacancyActions.onApplyFailure(callback, activity, response);
    }

    public boolean isCanceled() {
        // Cancellation is decided by RequestCallbacks.shouldIgnore for this listener, not by any
        // field here.
        return RequestCallbacks.shouldIgnore(this);
    }
}
