/*
 * Carries everything the VAS sheet needs across the balance request, captured once at
 * construction: the panel, the job, the source, the activity and the four row listeners. Progress,
 * failure and cancellation go to the shared RequestCallbacks defaults, with this listener passed
 * as the first argument. Success forwards every captured value plus the response to
 * JobVasPanel.forwardToVasDialog, which opens the sheet.
 */
package com.bellalor.android.recruter.ui.view;

import android.view.View;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

public final class JobVasDialogCallback implements RequestRunner.ResponseListener {
    public final JobVasPanel vasPanel;
    public final JobForRecruiter job;
    public final String source;
    public final BaseActivity activity;
    public final View.OnClickListener publishListener;
    public final View.OnClickListener highlightListener;
    public final View.OnClickListener refreshListener;
    public final View.OnClickListener elevateListener;

    /**
     * The listener order here is publish, highlight, refresh, elevate, but showConfirmation takes
     * refresh before highlight, so keep each pairing intact when either signature changes.
     */
    public JobVasDialogCallback(JobVasPanel vasPanel, JobForRecruiter job, String source, BaseActivity activity,
                         View.OnClickListener publishListener, View.OnClickListener highlightListener, View.OnClickListener refreshListener, View.OnClickListener elevateListener) {
        this.vasPanel = vasPanel;
        this.job = job;
        this.source = source;
        this.activity = activity;
        this.publishListener = publishListener;
        this.highlightListener = highlightListener;
        this.refreshListener = refreshListener;
        this.elevateListener = elevateListener;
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
     * Runs only on success, so a failed balance request never opens the sheet.
     */
    @Override public final void onSuccess(RequestRunner.Response2 response) {
        JobVasPanel.forwardToVasDialog(vasPanel, job, source, activity, publishListener, highlightListener, refreshListener, elevateListener, response);
    }

    @Override public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
