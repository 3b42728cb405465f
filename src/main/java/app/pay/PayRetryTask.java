/*
 * Response listener for the request step whose success continues in
 * ContactsPurchaseFlow.dispatchPurchaseComplete. The purchase context is frozen into final fields
 * when the task is built. Showing and hiding progress, failures and the cancel check all go to
 * RequestCallbacks default handlers with this instance as the owner. Only onSuccess adds
 * behaviour: it hands the stored values and the response to the flow.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayRetryTask implements RequestRunner.ResponseListener {

    public final ContactsPurchaseFlow payment;
    public final boolean isRetry;
    public final CandidateForRecruiter candidate;
    public final String code;
    public final boolean isFree;
    public final long jobId;
    public final PayData payData;
    public final BaseActivity activity;
    public final ValueCallback2 listener;

    /**
     * Holds a fixed copy of the caller's arguments, so a later response is always matched with the
     * context it was requested for.
     */
    public PayRetryTask(ContactsPurchaseFlow payment, boolean isRetry, CandidateForRecruiter candidate, String code, boolean isFree, long jobId, PayData payData, BaseActivity activity, ValueCallback2 listener) {
        this.payment = payment;
        this.isRetry = isRetry;
        this.candidate = candidate;
        this.code = code;
        this.isFree = isFree;
        this.jobId = jobId;
        this.payData = payData;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void showProgress(Object method, boolean showDialog) {
        RequestCallbacks.showProgressDefault(this, method, showDialog);
    }

    @Override
    public void hideProgress(Object method, boolean showDialog) {
        RequestCallbacks.hideProgressDefault(this, method, showDialog);
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult error, retrofit2.Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 responseObj) {
        // The argument order must match dispatchPurchaseComplete, with activity after payData. The
        // two booleans and the two reference types sit in fixed slots, and the compiler would not
        // catch isRetry and isFree being swapped.
        ContactsPurchaseFlow.dispatchPurchaseComplete(payment, isRetry, candidate, code, isFree, jobId, payData, activity, listener, responseObj);
    }

    @Override
    public boolean isCanceled() {
        // Cancellation is decided by RequestCallbacks.shouldIgnore for this listener and is not
        // tracked in a field.
        return RequestCallbacks.shouldIgnore(this);
    }
}
