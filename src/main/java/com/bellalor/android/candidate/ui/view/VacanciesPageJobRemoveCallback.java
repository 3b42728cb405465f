/*
 * Listener for a job-remove request on the vacancies page. Progress, cancellation and errors are
 * handled by the shared RequestCallbacks helpers, passing this listener. Success is forwarded to
 * VacanciesPageView together with the page and job fixed at construction.
 */
package com.bellalor.android.candidate.ui.view;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import retrofit2.Call;

public final class VacanciesPageJobRemoveCallback implements RequestRunner.ResponseListener {

    public final VacanciesPageView pageView;
    public final JobForCandidate job;

    public VacanciesPageJobRemoveCallback(VacanciesPageView pageView, JobForCandidate job) {
        this.pageView = pageView;
        this.job = job;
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
        // RequestCallbacks decides whether results reaching this listener are ignored.
        return RequestCallbacks.shouldIgnore(this);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, Call call) {
        RequestCallbacks.onError(this, errorResult, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // The response arrives untyped through the raw listener and is passed on unchanged.
        VacanciesPageView.onJobRemoveSuccess(pageView, job, response);
    }
}
