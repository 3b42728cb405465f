/*
 * Keeps the arguments of the contacts-purchase step in final fields while a request runs, so the
 * static handler gets them back together with the response. Everything except success goes to the
 * shared RequestCallbacks defaults.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import app.callback.ValueCallback2;
import retrofit2.Call;

/**
 * Колбэк запроса: передаёт ответ в ContactsPurchaseFlow.dispatchPurchaseDialog.
 */
public final class CandidateInviteCallback implements RequestRunner.ResponseListener {
    /**
     * This is passed as the first argument because dispatchPurchaseDialog is static and needs the
     * flow instance explicitly.
     */
    public final ContactsPurchaseFlow owner;
    public final BaseActivity activity;
    public final CandidateForRecruiter candidate;
    public final String source;
    /**
     * This is boxed, so a null value is accepted and is handed to dispatchPurchaseDialog as is.
     */
    public final Boolean isPurchaseRequired;
    public final ValueCallback2 callback;

    public CandidateInviteCallback(ContactsPurchaseFlow owner,
                                   BaseActivity activity,
                                   CandidateForRecruiter candidate,
                                   String source,
                                   Boolean isPurchaseRequired,
                                   ValueCallback2 callback) {
        this.owner = owner;
        this.activity = activity;
        this.candidate = candidate;
        this.source = source;
        this.isPurchaseRequired = isPurchaseRequired;
        this.callback = callback;
    }

    public void showProgress(Object progressTag, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this, progressTag, cancelable);
    }

    public void hideProgress(Object progressTag, boolean isSuccess) {
        RequestCallbacks.hideProgressDefault(this, progressTag, isSuccess);
    }

    /**
     * Failures never reach callback; RequestCallbacks.onError handles them with this listener as
     * context.
     */
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    /**
     * The success path is the only one that continues the purchase flow, and it forwards the raw
     * response with the stored arguments.
     */
    public final void onSuccess(RequestRunner.Response2 response) {
        ContactsPurchaseFlow.dispatchPurchaseDialog(owner, this.activity, this.candidate, this.source,
                this.isPurchaseRequired, this.callback, response);
    }

    /**
     * Whether the response is ignored is decided by RequestCallbacks.shouldIgnore for this
     * listener instance.
     */
    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
