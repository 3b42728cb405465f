/*
 * Binds a rating value to a request started through CompanyInfoActivity.RatingDelegate. Generic
 * request events go to RequestCallbacks, and on success the static sendRatingFor receives the
 * delegate, the stored value and the response.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class CompanyInfoFloatCallback implements RequestRunner.ResponseListener {
    public final CompanyInfoActivity.RatingDelegate holder;
    /**
     * The float captured when the callback is built; it is forwarded unchanged to sendRatingFor on
     * success and is not re-read from the delegate.
     */
    public final float value;

    public CompanyInfoFloatCallback(CompanyInfoActivity.RatingDelegate holder, float value) {
        this.holder = holder;
        this.value = value;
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
        CompanyInfoActivity.RatingDelegate.sendRatingFor(this.holder, this.value, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
