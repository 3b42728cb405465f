/*
 * Runs two account requests behind a progress indicator, changeUserType for confirmRequest and
 * deleteUser for cancelRequest, and falls back to submitting the given SupportTicketRequest when
 * either fails with HTTP 422. The submission uses SupportTicketCallback, whose success comes back
 * through sendSupportTicket to AccountDialogs.runWithAuth with the sent-to-support runnable, the
 * request and anlSrc. Any other failure shows the error type as a toast when it is non-empty. Both
 * failure paths mark the error as not cacheable.
 */
package com.bellalor.core.actions;

import android.text.TextUtils;

import app.dialogs.AccountDialogs;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.ViewUtils;

import retrofit2.Call;

public class SupportTicketAction {

    /**
     * successRunnable runs only when the status is exactly 200, and any other successful status
     * does nothing. The request and sentToSupportRunnable are used only on the 422 fallback.
     */
    public void confirmRequest(BaseActivity activity, SupportTicketRequest request, final Runnable successRunnable, final Runnable sentToSupportRunnable, String anlSrc) {
        activity.executeWithProgress(ApiServiceProvider.getService().changeUserType(), new RequestRunner.ResponseListener<Void>() {
            @Override
            public void onSuccess(RequestRunner.Response2<Void> result) {
                if (result.statusCode == 200) {
                    successRunnable.run();
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult er, Call<Void> call) {
                // 422: hand the request over to support instead
                if (er.httpCode == 422) {
                    // Set on both failure branches, so no failure of this call is marked
                    // cacheable.
                    er.cacheable = false;
                    sendSupportRequest(activity, request, sentToSupportRunnable, anlSrc);
                } else {
                    // An error without an errorType is not shown to the user.
                    if (!TextUtils.isEmpty(er.errorType)) {
                        ViewUtils.showToast(activity.getApplicationContext(), er.errorType);
                    }
                    er.cacheable = false;
                }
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
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }

    /**
     * Same flow as confirmRequest, but for deleteUser. Here success requires status 204, and an
     * equal 422 fallback applies.
     */
    public void cancelRequest(BaseActivity activity, final SupportTicketRequest request, final Runnable successRunnable, final Runnable sentToSupportRunnable, String anlSrc) {
        activity.executeWithProgress(ApiServiceProvider.getService().deleteUser(), new RequestRunner.ResponseListener<Void>() {
            @Override
            public void onSuccess(RequestRunner.Response2<Void> result) {
                if (result.statusCode == 204) {
                    successRunnable.run();
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult er, Call<Void> call) {
                // 422: hand the request over to support instead
                if (er.httpCode == 422) {
                    er.cacheable = false;
                    sendSupportRequest(activity, request, sentToSupportRunnable, anlSrc);
                } else {
                    er.cacheable = false;
                    if (!TextUtils.isEmpty(er.errorType)) {
                        ViewUtils.showToast(activity.getApplicationContext(), er.errorType);
                    }
                }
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
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });

    }

    /**
     * sentToSupportRunnable is kept in the callback and reaches AccountDialogs.runWithAuth only
     * after the ticket request succeeds.
     */
    public void sendSupportRequest(BaseActivity activity, SupportTicketRequest request, final Runnable requestSentToSupportRunnable, String anlSrc) {
        activity.executeWithProgress(ApiServiceProvider.getService().sendSupportTicket(request), new SupportTicketCallback(activity, requestSentToSupportRunnable, request, anlSrc));
    }

    /**
     * The runnable, the request and the source string go to AccountDialogs.runWithAuth, which
     * decides when the runnable runs.
     */
    private static void dispatchSupportTicket(BaseActivity activity, Runnable successRunnable, SupportTicketRequest request, String anlSrc, RequestRunner.Response2 response) {
        AccountDialogs.runWithAuth(activity, successRunnable, request, anlSrc);
    }

    /**
     * Entry point called by SupportTicketCallback.onSuccess once the ticket has been submitted.
     */
    public static void sendSupportTicket(BaseActivity activity, Runnable successRunnable, SupportTicketRequest request, String anlSrc, RequestRunner.Response2 response) {
        dispatchSupportTicket(activity, successRunnable, request, anlSrc, response);
    }
}
