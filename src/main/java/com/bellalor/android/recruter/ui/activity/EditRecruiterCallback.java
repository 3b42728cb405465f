/*
 * Listener for EditRecruiterActivity requests: success passes the activity and the Response2 to
 * the static EditRecruiterActivity.handleError, and progress display, cancellation checks and
 * failures are delegated unchanged to RequestCallbacks.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class EditRecruiterCallback implements RequestRunner.ResponseListener {
    public final EditRecruiterActivity activity;

    public EditRecruiterCallback(EditRecruiterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        // Success is routed to handleError, and nothing here inspects the response, so any change
        // to what happens on success has to be made in that static method.
        EditRecruiterActivity.handleError(activity, response2);
    }
    @Override
    public void showProgress(Object tag, boolean isBackground) {
        RequestCallbacks.showProgressDefault(this, tag, isBackground);
    }
    @Override
    public void hideProgress(Object tag, boolean isBackground) {
        RequestCallbacks.hideProgressDefault(this, tag, isBackground);
    }
    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResponse, Call call) {
        RequestCallbacks.onError(this, errorResponse, call);
    }
}
