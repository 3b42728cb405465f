/*
 * Lets a PromotionBalanceCallback issue a further request and receive its result with the job it
 * concerns still attached; apart from the success route, every event goes to the RequestCallbacks
 * defaults, which receive this listener rather than the handler.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;

import retrofit2.Call;

/**
 * Listener owned by a PromotionBalanceCallback rather than an activity. On success it calls the
 * static dispatchOpenPromotion with that handler and the JobForRecruiter bound at construction.
 */
public final class VacancyEditJobCallback implements RequestRunner.ResponseListener {
    /**
     * Takes the place an activity has in the sibling listeners; dispatchOpenPromotion receives it
     * as its first argument.
     */
    public final PromotionBalanceCallback editHandler;
    /**
     * Fixed at construction and handed on unchanged as the second argument of
     * dispatchOpenPromotion.
     */
    public final JobForRecruiter job;

    public VacancyEditJobCallback(PromotionBalanceCallback editHandler, JobForRecruiter job) {
        this.editHandler = editHandler;
        this.job = job;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        PromotionBalanceCallback.dispatchOpenPromotion(editHandler, job, response2);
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
        // A failed request does not reach the handler; only RequestCallbacks.onError sees it.
        RequestCallbacks.onError(this, errorResponse, call);
    }
}
