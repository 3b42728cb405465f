/*
 * Keeps the arguments of one step in the contacts purchase flow and serves as that request's
 * response listener. Progress display, error handling and the cancel check go to the shared
 * RequestCallbacks defaults, with this object as the owner. A successful response goes to
 * ContactsPurchaseFlow.dispatchOrderStatus together with every value captured here.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

public final class ActivityPayTask implements RequestRunner.ResponseListener {

    public final ContactsPurchaseFlow payment;
    public final BaseActivity activity;
    public final boolean isRetry;
    public final CandidateForRecruiter candidate;
    public final String code;
    public final boolean isFree;
    public final long jobId;
    public final PayData payData;
    public final ValueCallback2 listener;

    /**
     * Each value is stored once in a final field, so the success handler later sees the state as
     * it was when the request was built.
     */
    public ActivityPayTask(ContactsPurchaseFlow payment, BaseActivity activity, boolean isRetry, CandidateForRecruiter candidate, String code, boolean isFree, long jobId, PayData payData, ValueCallback2 listener) {
        this.payment = payment;
        this.activity = activity;
        this.isRetry = isRetry;
        this.candidate = candidate;
        this.code = code;
        this.isFree = isFree;
        this.jobId = jobId;
        this.payData = payData;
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
        // The arguments follow the parameter order of dispatchOrderStatus, with activity second.
        // The two sibling tasks pass it after payData instead. Swapping same-typed arguments such
        // as isRetry and isFree would still compile but would mix up their meaning.
        ContactsPurchaseFlow.dispatchOrderStatus(payment, activity, isRetry, candidate, code, isFree, jobId, payData, listener, responseObj);
    }

    @Override
    public boolean isCanceled() {
        // No cancel flag is stored here. RequestCallbacks.shouldIgnore works it out from this
        // listener each time it is asked.
        return RequestCallbacks.shouldIgnore(this);
    }
}
