/*
 * VacancyEditActivity listener that also stores a boolean fixed at construction. Progress, failure
 * and cancellation go through RequestCallbacks with this listener. The stored boolean only takes
 * effect when success is dispatched.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyEditFlaggedCallback implements RequestRunner.ResponseListener {
    public final VacancyEditActivity activity;
    /**
     * This is fixed when the listener is built; a listener made with true always reports true.
     */
    public final boolean flag;

    public VacancyEditFlaggedCallback(VacancyEditActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void showProgress(Object obj, boolean flag) {
        // Here the name flag refers to the method parameter, which shadows the field, so the
        // progress helper receives the caller's value and not the stored one.
        RequestCallbacks.showProgressDefault(this, obj, flag);
    }

    @Override
    public void hideProgress(Object obj, boolean flag) {
        // The same shadowing applies: this is the parameter, not this.flag.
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
    /**
     * Only onSuccess reads the stored flag, passing it to dispatchAutoreplyStatus before the response.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyEditActivity.dispatchAutoreplyStatus(this.activity, this.flag, response);
    }
}
