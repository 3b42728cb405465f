/*
 * Listens for a request in the job promotion flow. On success it passes its captured context and
 * the response to JobPromoteAction.checkBalance. Progress, errors and cancellation use the
 * RequestCallbacks defaults with this instance as the key.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.ui.activity.BaseActivity;

public final class PayActivityCallback implements ResponseListener {
public final JobPromoteAction owner;
	public final BaseActivity activity;
	/**
	 * This raw ActivityResultLauncher is carried through so that a later step of JobPromoteAction
	 * can start an activity and receive its result.
	 */
	public final androidx.activity.result.ActivityResultLauncher payJobActivityRefResolver;
	/**
	 * This is the payment system that was chosen before the request went out. It is passed on
	 * unchanged so the next step keeps the user's choice.
	 */
	public final String selectedPaymentSystem;
	public final ValueCallback2 successCallback;
	/**
	 * This flag is passed to checkBalance as it stands; this class never reads it.
	 */
	public final boolean isPublication;

	public PayActivityCallback(JobPromoteAction owner, BaseActivity activity, androidx.activity.result.ActivityResultLauncher payJobActivityRefResolver, String selectedPaymentSystem, ValueCallback2 successCallback, boolean isPublication) {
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
		// The arguments follow the constructor's order with the response added last.
		// PayActivityRetryCallback has the same fields but routes to forwardPublishOrPay instead.
		JobPromoteAction.checkBalance(owner, activity, payJobActivityRefResolver, selectedPaymentSystem, successCallback, isPublication, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
