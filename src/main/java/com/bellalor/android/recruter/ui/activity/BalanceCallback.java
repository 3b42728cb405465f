/*
 * Second step of the promotion screen's load chain. When the recruiter balance request succeeds,
 * it asks for the VAS prices for the vacancy's fiasId and hands them to a VasPricesCallback. That
 * callback keeps a reference back to this object, so the last step reaches the activity and the
 * bindRefresh flag through statusCallback. On failure the option panels are hidden.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;

import recruiter.RecruiterRequestHub;

import retrofit2.Call;

class BalanceCallback implements RequestRunner.ResponseListener<RecruiterBalance> {
    /**
     * Gives access to the activity and to the bindRefresh flag chosen when the chain started.
     */
    RecruiterStatusCallback statusCallback;

    BalanceCallback(RecruiterStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }
    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterBalance> response) {

        // The balance response body is not read here; success only moves the chain on to the
        // prices request for the same vacancy.
        statusCallback.activity.executeRequest(
                null,
                new VasPricesCallback(this),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(statusCallback.activity.vacancy.fiasId),
                true, true, null, false, false, null
        );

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
    public void hideProgress(Object key, boolean cancelable) {
        RequestCallbacks.hideProgressDefault(this, key, cancelable);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterBalance> call) {
        // Marks the error as reported, then hides the option panels so no row is shown without the
        // data that init needs.
        errorResult.reported = true;
        JobPromotionActivity.callUpdateRefreshVisibility(statusCallback.activity, false);
    }
}
