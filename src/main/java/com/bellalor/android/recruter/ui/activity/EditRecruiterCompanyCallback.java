/*
 * Listener for requests made from an EditRecruiterCompanyActivity. Progress, failure and
 * cancellation go to the RequestCallbacks defaults with itself as the listener. A successful
 * Response2 goes, with the stored activity, to the static
 * EditRecruiterCompanyActivity.handleError.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class EditRecruiterCompanyCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state, and it is final, so one listener stays bound to one activity
     * instance.
     */
    public final EditRecruiterCompanyActivity activity;

    public EditRecruiterCompanyCallback(EditRecruiterCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(Object obj, boolean flag) {
        RequestCallbacks.showProgressDefault(this, obj, flag);
    }

    @Override
    public void hideProgress(Object obj, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, obj, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // The success path calls the method named handleError; what happens to the response is
        // decided there, not here.
        EditRecruiterCompanyActivity.handleError(this.activity, response);
    }
}
