/*
 * Connects a CompanyInfoActivity request to its result handling. Progress, errors and cancellation
 * use the RequestCallbacks defaults, and a successful response is given to the activity's static
 * handleSubscribeFor along with the stored activity.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class CompanyInfoRefreshCallback implements RequestRunner.ResponseListener {
    public final CompanyInfoActivity activity;

    public CompanyInfoRefreshCallback(CompanyInfoActivity activity) {
        this.activity = activity;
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
        // The only behaviour specific to this callback; the other four methods just pass this
        // listener on to RequestCallbacks.
        CompanyInfoActivity.handleSubscribeFor(this.activity, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
