/*
 * Listener for a VacancyTypeActivity request. Progress, failure and cancellation are delegated to
 * the RequestCallbacks defaults with this instance. A successful Response2 is sent, with the
 * stored activity, to VacancyTypeActivity.handleTypeResponse.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyTypeCallback implements RequestRunner.ResponseListener {
    /**
     * The static handler receives this reference as its first argument, because it has no instance
     * of its own.
     */
    public final VacancyTypeActivity activity;

    public VacancyTypeCallback(VacancyTypeActivity activity) {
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
        // This listener keeps no cancel flag; the answer comes from RequestCallbacks.shouldIgnore.
        return RequestCallbacks.shouldIgnore(this);
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyTypeActivity.handleTypeResponse(this.activity, response);
    }
}
