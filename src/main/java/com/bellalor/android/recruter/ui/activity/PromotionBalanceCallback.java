/*
 * Chains the two requests that run before the promotion screen opens for a saved vacancy. The
 * balance response only starts a VAS prices request for the job's fiasId, answered through
 * VacancyEditJobCallback. dispatchOpenPromotion takes a prices response, logs the edit and the VAS
 * offer to analytics, then starts JobPromotionActivity. Progress and cancellation use the shared
 * RequestCallbacks defaults.
 */
package com.bellalor.android.recruter.ui.activity;

import analytics2.RecruiterAnalytics;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

class PromotionBalanceCallback implements RequestRunner.ResponseListener<RecruiterBalance> {

    /**
     * The activity supplies the vacancy snapshots, the analytics source extra and
     * jobRefreshLauncher, which receives the promotion screen's result.
     */
    final VacancyEditActivity activity;
    /**
     * The job returned by the save; its fiasId picks the region for prices and it is handed on to
     * the promotion screen.
     */
    final JobForRecruiter recruiter;

    PromotionBalanceCallback(VacancyEditActivity activity, JobForRecruiter recruiter) {
        this.activity = activity;
        this.recruiter = recruiter;
    }

    /**
     * response is raw, and its body is cast to RecruiterVasPrices, so it must be the prices
     * response and not the balance response.
     */
    private void openPromotion(JobForRecruiter recruiter, RequestRunner.Response2 response) {
        RecruiterAnalytics.trackJobEditClick(activity.originalVacancy, activity.newVacancy, activity.getIntent().getStringExtra("EXTRA_SRC_ANL"), activity.isPublished, false);
        RecruiterAnalytics.trackVacancyVas((RecruiterVasPrices) response.body, recruiter, "edit_job_promote");
        JobPromotionActivity.start(activity, recruiter, false, false, activity.jobRefreshLauncher, "edit_job_promote");
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterBalance> response) {
        // The balance body is never read; a successful balance call only moves the chain on to the
        // prices request.
        activity.executeRequest(null, new VacancyEditJobCallback(this, recruiter), RecruiterRequestHub.getInstance2().getVasPricesRequest(recruiter.fiasId), false, false, null, false, false, null);
    }

    /**
     * Static bridge that lets other classes reach the private openPromotion.
     */
    public static void dispatchOpenPromotion(PromotionBalanceCallback callback, JobForRecruiter recruiter, RequestRunner.Response2 response) {
        callback.openPromotion(recruiter, response);
    }

    @Override
    public void showProgress(Object requestTag, boolean isCalledFromCache) {
        RequestCallbacks.showProgressDefault(this, requestTag, isCalledFromCache);
    }

    @Override
    public void hideProgress(Object requestTag, boolean isCalledFromCache) {
        RequestCallbacks.hideProgressDefault(this, requestTag, isCalledFromCache);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, Call<RecruiterBalance> call) {

    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
