/*
 * Holds the candidate, activity, source and result callback while a request runs, then passes them
 * with the successful response to the static dispatchPayForVas. Progress, failure and cancellation
 * use the RequestCallbacks defaults.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import app.callback.ValueCallback2;
import retrofit2.Call;

/**
 * Колбэк запроса: передаёт ответ в ContactsPurchaseFlow.dispatchPayForVas.
 */
public final class CandidateOwnerCallback implements RequestRunner.ResponseListener {
    /**
     * This is the flow instance handed to the static dispatchPayForVas as its first argument.
     */
    public final ContactsPurchaseFlow owner;
    public final CandidateForRecruiter candidate;
    public final BaseActivity activity;
    public final String source;
    public final ValueCallback2 callback;

    public CandidateOwnerCallback(ContactsPurchaseFlow owner,
                                  CandidateForRecruiter candidate,
                                  BaseActivity activity,
                                  String source,
                                  ValueCallback2 callback) {
        this.owner = owner;
        this.candidate = candidate;
        this.activity = activity;
        this.source = source;
        this.callback = callback;
    }

    public void showProgress(Object progressTag, boolean cancelable) {
        RequestCallbacks.showProgressDefault(this, progressTag, cancelable);
    }

    public void hideProgress(Object progressTag, boolean isSuccess) {
        RequestCallbacks.hideProgressDefault(this, progressTag, isSuccess);
    }

    /**
     * Failures are handled only by RequestCallbacks.onError; callback is not called.
     */
    public void onFailure(RequestRunner.ErrorResult error, Call call) {
        RequestCallbacks.onError(this, error, call);
    }

    /**
     * Only success continues the flow, and it forwards the raw response untyped.
     */
    public final void onSuccess(RequestRunner.Response2 response) {
        ContactsPurchaseFlow.dispatchPayForVas(owner, this.candidate, this.activity, this.source, this.callback, response);
    }

    public boolean isCanceled() {
        return RequestCallbacks.shouldIgnore(this);
    }
}
