package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Listener bound to one RecruiterVacanciesPageView. Progress, failure and cancellation all use the
 * shared RequestCallbacks defaults, so only onSuccess sets this class apart.
 */
public final class RecruiterVacanciesPageViewCallback1 implements RequestRunner.ResponseListener {
    public final RecruiterVacanciesPageView view;

    public RecruiterVacanciesPageViewCallback1(RecruiterVacanciesPageView recruiterVacanciesPageView) {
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
     * A successful response goes to the view's static onJobUpdatedStatic2, together with the view
     * held here.
     */
    @Override
    public final void onSuccess(RequestRunner.Response2 response2) {
        RecruiterVacanciesPageView.onJobUpdatedStatic2(this.view, response2);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
