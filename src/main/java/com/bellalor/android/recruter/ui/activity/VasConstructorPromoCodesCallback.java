/*
 * Listener for a RecruiterVasConstructorActivity request whose success reaches
 * onPromoCodesLoadedFrom. Progress, failure and the cancel check are delegated to
 * RequestCallbacks, each receiving this instance rather than the activity.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VasConstructorPromoCodesCallback implements RequestRunner.ResponseListener {
    /**
     * The static handler needs this reference, since it has no activity instance of its own.
     */
    public final RecruiterVasConstructorActivity activity;

    public VasConstructorPromoCodesCallback(RecruiterVasConstructorActivity activity) {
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
        // Nothing local tracks cancellation; the result is RequestCallbacks.shouldIgnore for this
        // listener.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterVasConstructorActivity.onPromoCodesLoadedFrom(this.activity, response);
    }
}
