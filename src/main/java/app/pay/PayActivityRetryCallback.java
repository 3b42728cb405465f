/*
 * Listens for a request in the job promotion flow and, on success, passes its captured context and
 * the response to JobPromoteAction.forwardPublishOrPay. It has the same fields as
 * PayActivityCallback and differs only in the static method it calls on success. Progress, errors
 * and cancellation go to the RequestCallbacks helpers.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayActivityRetryCallback implements ResponseListener {
public final JobPromoteAction owner;
	public final BaseActivity activity;
	/**
	 * This raw launcher is kept so that the publish-or-pay step can start an activity and receive
	 * its result after the response arrives.
	 */
	public final androidx.activity.result.ActivityResultLauncher payJobActivityRefResolver;
	public final String selectedPaymentSystem;
	/**
	 * This callback is handed on for a later step to invoke; it is not called from this class.
	 */
	public final ValueCallback2 successCallback;
	public final boolean isPublication;

	public PayActivityRetryCallback(JobPromoteAction owner, BaseActivity activity, androidx.activity.result.ActivityResultLauncher payJobActivityRefResolver, String selectedPaymentSystem, ValueCallback2 successCallback, boolean isPublication) {
		this.owner = owner;
		this.activity = activity;
		this.payJobActivityRefResolver = payJobActivityRefResolver;
		this.selectedPaymentSystem = selectedPaymentSystem;
		this.successCallback = successCallback;
		this.isPublication = isPublication;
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
		// The arguments follow the constructor's order and the response is added last. If the
		// targets of the two near-identical listeners were swapped, the flow would go to
		// checkBalance instead.
		JobPromoteAction.forwardPublishOrPay(owner, activity, payJobActivityRefResolver, selectedPaymentSystem, successCallback, isPublication, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
