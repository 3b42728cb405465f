/*
 * Routes the outcome of a request made by ChoosePreferredProfessionsActivity. Progress display,
 * errors and the cancellation check all defer to the RequestCallbacks helpers, and success calls
 * the activity's static handleSaveResponse with the stored activity and registration flag.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class ChoosePreferredProfessionsLoadCallback implements RequestRunner.ResponseListener {
    public final ChoosePreferredProfessionsActivity activity;
    /**
     * Carried from construction into handleSaveResponse; the callback itself never reads it
     * otherwise.
     */
    public final boolean fromRegistration;

    public ChoosePreferredProfessionsLoadCallback(ChoosePreferredProfessionsActivity activity, boolean fromRegistration) {
        this.activity = activity;
        this.fromRegistration = fromRegistration;
    }

    @Override
    public void showProgress(Object tag, boolean flag) {
        RequestCallbacks.showProgressDefault(this, tag, flag);
    }

    @Override
    public void hideProgress(Object tag, boolean flag) {
        RequestCallbacks.hideProgressDefault(this, tag, flag);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Passes the activity explicitly because handleSaveResponse is static rather than an
        // instance method.
        ChoosePreferredProfessionsActivity.handleSaveResponse(this.activity, this.fromRegistration, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
