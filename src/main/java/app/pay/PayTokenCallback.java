/*
 * Listens for a request in the job promotion flow and, on success, passes
 * JobPromoteAction.forwardBuildAndSubmit the recurring flag, the activity, both callbacks, a token
 * and the response. Progress, errors and cancellation are handed to RequestCallbacks.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayTokenCallback implements ResponseListener {
public final JobPromoteAction owner;
	/**
	 * This flag is passed unchanged to the build-and-submit step, which decides what it means.
	 */
	public final boolean isRecurring;
	public final BaseActivity activity;
	public final ValueCallback2 successCallback;
	public final ValueCallback2 failCallback;
	/**
	 * This token was captured before the request went out and is forwarded together with the new
	 * response.
	 */
	public final String token;

	public PayTokenCallback(JobPromoteAction owner, boolean isRecurring, BaseActivity activity, ValueCallback2 successCallback, ValueCallback2 failCallback, String token) {
		this.owner = owner;
		this.isRecurring = isRecurring;
		this.activity = activity;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
		this.token = token;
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
		// The arguments keep the constructor's order with the response added last.
		JobPromoteAction.forwardBuildAndSubmit(owner, isRecurring, activity, successCallback, failCallback, token, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
