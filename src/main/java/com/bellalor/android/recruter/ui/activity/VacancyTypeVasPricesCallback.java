/*
 * Second listener for VacancyTypeActivity, used for a request whose success goes to the VAS price
 * dispatcher. Progress, failure and cancellation are handled by the RequestCallbacks defaults with
 * this listener, exactly as in VacancyTypeCallback. Only the success target differs between the
 * two.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyTypeVasPricesCallback implements RequestRunner.ResponseListener {
    /**
     * This is the only state; it is final and is passed to dispatchVasPricesLoaded when a response
     * arrives.
     */
    public final VacancyTypeActivity activity;

    public VacancyTypeVasPricesCallback(VacancyTypeActivity activity) {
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
        // Returns RequestCallbacks.shouldIgnore for this instance; nothing local changes that
        // answer.
        return RequestCallbacks.shouldIgnore(this);
    }
    /**
     * Even though this method handles success, it forwards to dispatchVasPricesLoaded, not
     * handleTypeResponse.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyTypeActivity.dispatchVasPricesLoaded(this.activity, response);
    }
}
