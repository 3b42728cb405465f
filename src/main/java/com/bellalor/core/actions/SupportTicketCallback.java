/*
 * Listener for the support-ticket submission. It keeps the activity, runnable, request and source
 * string passed to its constructor so that onSuccess can hand them to
 * SupportTicketAction.sendSupportTicket. Failures go to the shared RequestCallbacks.onError
 * handling, and progress and cancellation checks use the RequestCallbacks defaults.
 */
package com.bellalor.core.actions;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.ui.activity.BaseActivity;

import retrofit2.Call;

public final class SupportTicketCallback implements RequestRunner.ResponseListener {
    /**
     * Fields are final and set only in the constructor, so each callback instance serves exactly
     * one submission.
     */
    public final BaseActivity activity;
    public final Runnable successRunnable;
    public final SupportTicketRequest request;
    public final String anlSrc;

    public SupportTicketCallback(BaseActivity activity, Runnable successRunnable, SupportTicketRequest request, String anlSrc) {
        this.activity = activity;
        this.successRunnable = successRunnable;
        this.request = request;
        this.anlSrc = anlSrc;
    }

    @Override
    public void showProgress(Object key, boolean showOrHide) {
        RequestCallbacks.showProgressDefault(this, key, showOrHide);
    }

    @Override
    public void hideProgress(Object key, boolean cancelled) {
        RequestCallbacks.hideProgressDefault(this, key, cancelled);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult er, Call call) {
        // Unlike the account requests, a failed ticket submission gets no local handling and shows
        // no custom toast.
        RequestCallbacks.onError(this, er, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        SupportTicketAction.sendSupportTicket(activity, successRunnable, request, anlSrc, response);
    }

    @Override
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
