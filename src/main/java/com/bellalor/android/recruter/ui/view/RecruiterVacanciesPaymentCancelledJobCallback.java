/*
 * Keeps one vacancies page reference for its whole life and relays each listener call. Four of the
 * five calls go straight to RequestCallbacks with this listener itself as the argument, so only
 * onSuccess touches the page.
 */
package com.bellalor.android.recruter.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

/**
 * Listener whose success hands the loaded job to the vacancies page through onPaymentCancelledJobLoadedStatic.
 * Progress, errors and cancellation use the shared RequestCallbacks defaults.
 */
public final class RecruiterVacanciesPaymentCancelledJobCallback implements RequestRunner.ResponseListener {
    public final RecruiterVacanciesPageView vacanciesView;

    public RecruiterVacanciesPaymentCancelledJobCallback(RecruiterVacanciesPageView vacanciesView) {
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
        RecruiterVacanciesPageView.onPaymentCancelledJobLoadedStatic(vacanciesView, response);
    }

    @Override public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
