/*
 * Listens for a request in the contacts purchase flow and, on success, passes
 * ContactsPurchaseFlow.dispatchPaidStatus the payment data, activity, token, flags, candidate and
 * callback. Progress, errors and cancellation use the RequestCallbacks helpers. This listener
 * carries the most state of the contacts listeners, because the next step needs both the payment
 * context and the candidate context.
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

public final class PayDetailsCallback implements ResponseListener {
public final ContactsPurchaseFlow owner;
	public final PayData payData;
	public final BaseActivity activity;
	public final String token;
	/**
	 * This primitive flag is forwarded as it stands; this listener never branches on it.
	 */
	public final boolean isFree;
	/**
	 * The candidate object and the numeric candidateId below are both kept, and they are passed to
	 * the dispatcher separately.
	 */
	public final CandidateForRecruiter candidate;
	/**
	 * This flag is also carried by CandidatePaidCallback, so it appears to be passed from one step
	 * of the flow to the next.
	 */
	public final boolean isNewPhoneLogic;
	public final long candidateId;
	public final ValueCallback2 callback;

	public PayDetailsCallback(ContactsPurchaseFlow owner, PayData payData, BaseActivity activity, String token, boolean isFree, CandidateForRecruiter candidate, boolean isNewPhoneLogic, long candidateId, ValueCallback2 callback) {
		this.owner = owner;
		this.payData = payData;
		this.activity = activity;
		this.token = token;
		this.isFree = isFree;
		this.candidate = candidate;
		this.isNewPhoneLogic = isNewPhoneLogic;
		this.candidateId = candidateId;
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
		// The arguments follow the constructor's order with the response appended, and owner is
		// passed explicitly because the dispatcher is static.
		ContactsPurchaseFlow.dispatchPaidStatus(owner, payData, activity, token, isFree, candidate, isNewPhoneLogic, candidateId, callback, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
