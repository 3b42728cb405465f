/*
 * Listener for a page reload request on the vacancies page. It delegates progress, cancellation
 * and errors to RequestCallbacks. On success it forwards the response with the captured page to
 * VacanciesPageView.onReloadSuccess.
 */
package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;

import retrofit2.Call;

public final class VacanciesPageReloadCallback implements RequestRunner.ResponseListener {

    public final VacanciesPageView pageView;

    public VacanciesPageReloadCallback(VacanciesPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void showProgress(Object tag, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this, tag, cancelable);
    }

    @Override
    public void hideProgress(Object tag, boolean cancelable) {
        RequestCallbacks.hideProgressDefault(this, tag, cancelable);
    }

    @Override
    public boolean isCanceled() {
        // Whether results are ignored is left to RequestCallbacks for this listener.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VacanciesPageView.onReloadSuccess(pageView, response);
    }
}
