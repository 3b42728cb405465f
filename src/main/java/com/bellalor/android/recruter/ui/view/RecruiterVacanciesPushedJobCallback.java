/*
 * Forwards the pushed-job request's outcome to a RecruiterVacanciesPageView. Progress, failure and
 * cancellation are left to the RequestCallbacks defaults with this listener as the argument. A
 * success is the only event sent to the page view captured here.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class RecruiterVacanciesPushedJobCallback implements RequestRunner.ResponseListener {
    /**
     * Captured once in the constructor; every success from this request is reported to this view.
     */
    public final RecruiterVacanciesPageView view;

    public RecruiterVacanciesPushedJobCallback(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        this.view = recruiterVacanciesPageView;
    }

    @Override
    public void showProgress(Object obj, boolean z) {
        RequestCallbacks.showProgressDefault(this, obj, z);
    }

    @Override
    public void hideProgress(Object obj, boolean z) {
        RequestCallbacks.hideProgressDefault(this, obj, z);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    /**
     * A successful response goes to the view's static onPushedJobLoadedStatic, together with
     * the view held here.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        RecruiterVacanciesPageView.onPushedJobLoadedStatic(this.view, response2);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
