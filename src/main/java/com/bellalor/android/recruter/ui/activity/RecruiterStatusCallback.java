/*
 * First step of the promotion screen's load chain. It holds the activity and the bindRefresh flag
 * chosen by loadStatus. When the status request succeeds, it starts the balance request with a
 * BalanceCallback that wraps this object, so later steps reach both values through it. The status
 * response body is not read here. On failure the option panels are hidden.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

class RecruiterStatusCallback implements RequestRunner.ResponseListener<RecruiterStatusResponse> {
    JobPromotionActivity activity;
    /**
     * Read only at the end of the chain by VasPricesCallback, to decide whether bindRefreshRow
     * runs.
     */
    boolean bindRefresh;

    RecruiterStatusCallback(JobPromotionActivity activity, boolean bindRefresh) {
        this.activity = activity;
        this.bindRefresh = bindRefresh;
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public void showProgress(Object key, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this, key, cancelable);
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
        // The next step goes through the activity's executeRequest, with a BalanceCallback linked
        // back to this object.
        activity.executeRequest(
                null,
                new BalanceCallback(this),
                RecruiterRequestHub.getInstance2().balanceRequest,
                true, true, "", false, false, null
        );
    }

    @Override
    public void hideProgress(Object key, boolean cancelable) {
        RequestCallbacks.hideProgressDefault(this, key, cancelable);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterStatusResponse> call) {
        // Marks the error as reported and hides the option panels, so nothing is bound without
        // prices and balance.
        errorResult.reported = true;
        JobPromotionActivity.callUpdateRefreshVisibility(activity, false);
    }
}
