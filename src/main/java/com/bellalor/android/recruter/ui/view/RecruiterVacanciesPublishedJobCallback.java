/*
 * Holds one vacancies page reference, fixed at construction, and relays each listener call. Only
 * onSuccess uses the page; the other four calls pass this listener itself to RequestCallbacks.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Listener whose success hands the response to the vacancies page through onPublishedJobLoadedStatic.
 * Progress, errors and cancellation use the shared RequestCallbacks defaults.
 */
public final class RecruiterVacanciesPublishedJobCallback implements RequestRunner.ResponseListener {
    public final RecruiterVacanciesPageView vacanciesView;

    public RecruiterVacanciesPublishedJobCallback(RecruiterVacanciesPageView vacanciesView) {
        this.vacanciesView = vacanciesView;
    }

    @Override public void showProgress(Object request, boolean loadMore) {
        RequestCallbacks.showProgressDefault(this, request, loadMore);
    }

    @Override public void hideProgress(Object request, boolean loadMore) {
        RequestCallbacks.hideProgressDefault(this, request, loadMore);
    }

    @Override public void onFailure(RequestRunner.ErrorResult errorResult, Call response) {
        RequestCallbacks.onError(this, errorResult, response);
    }

    /**
     * The page is passed to a static method instead of being called directly.
     */
    @Override public final void onSuccess(RequestRunner.Response2 response) {
        RecruiterVacanciesPageView.onPublishedJobLoadedStatic(vacanciesView, response);
    }

    @Override public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
