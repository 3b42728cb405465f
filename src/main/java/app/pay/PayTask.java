/*
 * Listener for a purchase request whose successful reply continues in
 * ContactsPurchaseFlow.dispatchContactsOpened. The constructor fixes the flow object, the
 * candidate, the code, both flags, the job id, the pay data, the activity and the callback. The
 * response hands all of them back together. Progress, failure and cancel handling are delegated
 * unchanged to the RequestCallbacks defaults, keyed on this instance.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayTask implements RequestRunner.ResponseListener {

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
     * All fields are final and set only here, so one task describes exactly one request and can't
     * be reused with different values.
     */
    public PayTask(ContactsPurchaseFlow payment, boolean isRetry, CandidateForRecruiter candidate, String code, boolean isFree, long jobId, PayData payData, BaseActivity activity, ValueCallback2 listener) {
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
        // Forwards the stored state in the order dispatchContactsOpened declares it, with activity
        // placed after payData. Reordering the two boolean arguments would compile silently but
        // would swap their meanings.
        ContactsPurchaseFlow.dispatchContactsOpened(payment, isRetry, candidate, code, isFree, jobId, payData, activity, listener, responseObj);
    }

    @Override
    public boolean isCanceled() {
        // Returns whatever RequestCallbacks.shouldIgnore decides for this listener. No cancel
        // state is kept locally.
        return RequestCallbacks.shouldIgnore(this);
    }
}
