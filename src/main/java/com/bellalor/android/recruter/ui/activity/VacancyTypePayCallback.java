/*
 * Binds a VacancyTypeActivity to one PayData; on success the static
 * VacancyTypeActivity.onPayResult receives the activity, that PayData and the Response2, and all
 * other listener events are delegated to RequestCallbacks.
 */
package com.bellalor.android.recruter.ui.activity;

import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacancyTypePayCallback implements RequestRunner.ResponseListener {
    public final VacancyTypeActivity activity;
    /**
     * Kept so onPayResult gets this PayData alongside the response; it is not read or changed
     * here.
     */
    public final PayData payData;

    public VacancyTypePayCallback(VacancyTypeActivity activity, PayData payData) {
        this.activity = activity;
        this.payData = payData;
    }
    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacancyTypeActivity.onPayResult(activity, payData, response);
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
        // Errors go straight to RequestCallbacks.onError; onPayResult runs only on success.
        RequestCallbacks.onError(this, errorResponse, call);
    }
}
