/*
 * Listens for a payment-related request in the job promotion flow and, on success, passes
 * JobPromoteAction.forwardApplyPaidStatus the captured context. Progress, errors and cancellation
 * are delegated to RequestCallbacks.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;

public final class PayCallback implements ResponseListener {
public final JobPromoteAction owner;
	/**
	 * This holds an earlier response that was captured when the listener was built. It is separate
	 * from the response that arrives in onSuccess.
	 */
	public final Response2 response;
	/**
	 * This flag is carried unchanged to the next step; this class never branches on it.
	 */
	public final boolean isFree;
	public final ValueCallback2 successCallback;
	/**
	 * Both a success callback and a fail callback are kept, so the next step can report to either
	 * one.
	 */
	public final ValueCallback2 failCallback;
	public final PayData payData;
	public final String payToken;

	public PayCallback(JobPromoteAction owner, Response2 response, boolean isFree, ValueCallback2 successCallback, ValueCallback2 failCallback, PayData payData, String payToken) {
		this.owner = owner;
		this.response = response;
		this.isFree = isFree;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
		this.payData = payData;
		this.payToken = payToken;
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
		// Two responses are passed here: this.response is the earlier one stored in the field, and
		// response is the new reply to this request. Removing the "this." prefix would send the
		// new reply twice.
		JobPromoteAction.forwardApplyPaidStatus(owner, this.response, isFree, successCallback, failCallback, payData, payToken, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
