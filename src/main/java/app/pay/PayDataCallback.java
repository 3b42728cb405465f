/*
 * Listens for a request in the job promotion flow and, on success, passes
 * JobPromoteAction.forwardPromoteJob the activity, both callbacks, the payment data and the
 * response. Progress, errors and cancellation go to the RequestCallbacks defaults.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayDataCallback implements ResponseListener {
public final JobPromoteAction owner;
	/**
	 * The activity is carried so the promote step can run its own requests or UI from it once this
	 * reply has arrived.
	 */
	public final BaseActivity activity;
	public final ValueCallback2 successCallback;
	public final ValueCallback2 failCallback;
	/**
	 * This payment data was captured when the listener was built. It is forwarded as the same
	 * reference, so any changes made to it elsewhere before the reply will be visible to the next
	 * step.
	 */
	public final PayData payData;

	public PayDataCallback(JobPromoteAction owner, BaseActivity activity, ValueCallback2 successCallback, ValueCallback2 failCallback, PayData payData) {
		this.owner = owner;
		this.activity = activity;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
		this.payData = payData;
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
		JobPromoteAction.forwardPromoteJob(owner, activity, successCallback, failCallback, payData, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
