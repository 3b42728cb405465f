/*
 * Receives the recruiter's service prices requested after a contact purchase and turns a
 * successful response into a toast with the contact price through RecruiterActions.showVasDialog.
 * Cancellation, errors and progress use the shared RequestCallbacks helpers.
 */
package app.recruiter;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;

public final class ActivityCallback implements ResponseListener<RecruiterVasPrices> {
    /**
     * The activity the price toast is shown in.
     */
    public final BaseActivity activity;


    public ActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public final void onSuccess(Response2<RecruiterVasPrices> response) {
        // The whole response is passed on; showVasPrice reads the base price for "contact_view"
        // from its body.
        RecruiterActions.showVasDialog(activity, response);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call t) {

        RequestCallbacks.onError(this, errorResult, t);
    }

    @Override
    public void showProgress(Object requestTag, boolean connectionIssue) {

        RequestCallbacks.showProgressDefault(this, requestTag, connectionIssue);
    }

    @Override
    public void hideProgress(Object requestTag, boolean connectionIssue) {

        RequestCallbacks.hideProgressDefault(this, requestTag, connectionIssue);
    }
}
