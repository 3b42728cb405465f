/*
 * Final step of the promotion screen's load chain. It stores the prices response on the activity
 * and then rebuilds the screen. It reaches the activity and the bindRefresh flag through
 * balanceCallback.statusCallback. On failure the panels are hidden and vasPrices keeps whatever
 * value it had before.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;

import retrofit2.Call;

class VasPricesCallback implements RequestRunner.ResponseListener<RecruiterVasPrices> {

    BalanceCallback balanceCallback;

    VasPricesCallback(BalanceCallback balanceCallback) {

        this.balanceCallback = balanceCallback;
    }

    @Override
    public void onSuccess(RequestRunner.Response2<RecruiterVasPrices> response) {
        // vasPrices must be set before init, because init and bindVasOption read it for every row
        // and price.
        balanceCallback.statusCallback.activity.vasPrices = response.body;
        // The panels are made visible before init fills them.
        JobPromotionActivity.callUpdateRefreshVisibility(balanceCallback.statusCallback.activity, true);
        JobPromotionActivity.callInit(balanceCallback.statusCallback.activity);
        // True only for loads started in onResume, so the countdown timers start there and not on
        // option toggles.
        if (balanceCallback.statusCallback.bindRefresh) JobPromotionActivity.callBindRefreshRow(balanceCallback.statusCallback.activity);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterVasPrices> call) {
        // Marks the error as reported and hides the option panels; init is not called.
        errorResult.reported = true;
        JobPromotionActivity.callUpdateRefreshVisibility(balanceCallback.statusCallback.activity, false);
    }

    @Override
    public void showProgress(Object key, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this,key, cancelable);
    }

    @Override
    public void hideProgress(Object key, boolean cancelable) {
        RequestCallbacks.hideProgressDefault(this, key, cancelable);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
