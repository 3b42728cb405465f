/*
 * Response listener for a profession request made from VacancyAddActivity. Progress, failure and
 * cancel checks go to the shared RequestCallbacks defaults. A success is handed, together with the
 * stored activity, profession and onDone runnable, to VacancyAddActivity.forwardProfessionChecked.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Profession;

import retrofit2.Call;

public final class VacancyAddProfessionCallback implements RequestRunner.ResponseListener {
    public final VacancyAddActivity activity;
    public final Profession profession;
    public final Runnable onDone;

    /**
     * The three fields are stored as given and used only when a successful response is forwarded.
     */
    public VacancyAddProfessionCallback(VacancyAddActivity activity, Profession profession, Runnable onDone) {
        this.activity = activity;
        this.profession = profession;
        this.onDone = onDone;
    }

    @Override
    public void showProgress(Object arg, boolean enabled) {
        RequestCallbacks.showProgressDefault(this, arg, enabled);
    }

    @Override
    public void hideProgress(Object arg, boolean force) {
        RequestCallbacks.hideProgressDefault(this, arg, force);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call request) {
        RequestCallbacks.onError(this, error, request);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyAddActivity.forwardProfessionChecked(activity, profession, onDone, response);
    }

    @Override
    public boolean isCanceled() {
        // RequestCallbacks.shouldIgnore decides for this listener whether the response is dropped.
        return RequestCallbacks.shouldIgnore(this);
    }
}
