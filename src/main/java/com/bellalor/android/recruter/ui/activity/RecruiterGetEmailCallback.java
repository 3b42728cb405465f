/*
 * Listener for a RecruiterGetEmailActivity request. Progress, failure and cancellation go to the
 * RequestCallbacks defaults with this instance. A successful Response2 goes, with the stored
 * activity, to RecruiterGetEmailActivity.handleEmailResult.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterGetEmailCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only captured state; it is final and is passed to the static handler on success.
     */
    public final RecruiterGetEmailActivity activity;

    public RecruiterGetEmailCallback(RecruiterGetEmailActivity activity) {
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
        // Nothing here tracks cancellation, so this simply reports what
        // RequestCallbacks.shouldIgnore says about this listener.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterGetEmailActivity.handleEmailResult(this.activity, response);
    }
}
