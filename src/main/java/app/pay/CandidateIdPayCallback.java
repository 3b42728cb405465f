/*
 * Listens for the outcome of one network request in the contacts purchase flow. On success it
 * passes the captured purchase context and the new response to
 * ContactsPurchaseFlow.dispatchCreateOrder. Progress, failure and cancellation are each handed to
 * the shared RequestCallbacks helpers, with this listener passed as the first argument.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

/**
 * All fields are final and set only in the constructor, so a success delivers exactly the values
 * that were captured when the listener was built, even if the flow's state changes while the
 * request is in flight.
 */
public final class CandidateIdPayCallback implements ResponseListener {
/**
 * The flow instance that built this listener; it is passed back into the static dispatcher because
 * this class holds no flow logic of its own.
 */
public final ContactsPurchaseFlow owner;
	public final long candidateId;
	public final BaseActivity activity;
	public final PayData payData;
	public final CandidateForRecruiter candidate;
	public final String token;
	public final ValueCallback2 callback;

	public CandidateIdPayCallback(ContactsPurchaseFlow owner, long candidateId, BaseActivity activity, PayData payData, CandidateForRecruiter candidate, String token, ValueCallback2 callback) {
		this.owner = owner;
		this.candidateId = candidateId;
		this.activity = activity;
		this.payData = payData;
		this.candidate = candidate;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void showProgress(Object loadId, boolean manuallyStarted) {
		RequestCallbacks.showProgressDefault(this, loadId, manuallyStarted);
	}

	@Override
	public void hideProgress(Object loadId, boolean success) {
		RequestCallbacks.hideProgressDefault(this, loadId, success);
	}

	@Override
	public void onFailure(ErrorResult errorResult, retrofit2.Call t) {
		RequestCallbacks.onError(this, errorResult, t);
	}

	@Override
	public final void onSuccess(Response2 response) {
		// The arguments keep the constructor's order, and the server response is added last. If a
		// field is added here, it must also be threaded through dispatchCreateOrder's parameters.
		ContactsPurchaseFlow.dispatchCreateOrder(owner, candidateId, activity, payData, candidate, token, callback, response);
	}

	@Override
	public boolean isCanceled() {
		// No cancel flag is stored on this object; whether the result is ignored depends entirely
		// on what RequestCallbacks.shouldIgnore reports for this instance.
		return RequestCallbacks.shouldIgnore(this);
	}
}
