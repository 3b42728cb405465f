/*
 * Listens for the outcome of one request in the contacts purchase flow and, on success, passes its
 * captured context to ContactsPurchaseFlow.dispatchStartOpen. Progress, error and cancellation
 * handling go to the RequestCallbacks helpers with this listener as the key. Nothing is computed
 * here; the listener only carries state across the asynchronous gap between the request and its
 * reply.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

public final class CandidatePaidCallback implements ResponseListener {
public final ContactsPurchaseFlow owner;
	public final CandidateForRecruiter candidate;
	public final long candidateId;
	public final String token;
	public final BaseActivity activity;
	public final ValueCallback2 callback;
	/**
	 * This flag is a primitive, so it always has a value of true or false when it reaches the
	 * dispatcher.
	 */
	public final boolean isNewPhoneLogic;
	/**
	 * This field is a boxed Boolean, unlike the primitive flag above it, so it can hold null. It
	 * is forwarded unchanged, which means null arrives at dispatchStartOpen as null.
	 */
	public final Boolean isPaid;

	public CandidatePaidCallback(ContactsPurchaseFlow owner, CandidateForRecruiter candidate, long candidateId, String token, BaseActivity activity, ValueCallback2 callback, boolean isNewPhoneLogic, Boolean isPaid) {
		this.owner = owner;
		this.candidate = candidate;
		this.candidateId = candidateId;
		this.token = token;
		this.activity = activity;
		this.callback = callback;
		this.isNewPhoneLogic = isNewPhoneLogic;
		this.isPaid = isPaid;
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
		// The arguments follow the constructor's order with the response appended last. The
		// candidate object and its numeric id are both carried, so the dispatcher receives them as
		// separate values.
		ContactsPurchaseFlow.dispatchStartOpen(owner, candidate, candidateId, token, activity, callback, isNewPhoneLogic, isPaid, response);
	}

	@Override
	public boolean isCanceled() {
		// Cancellation is whatever RequestCallbacks.shouldIgnore reports for this instance; no
		// state is kept here.
		return RequestCallbacks.shouldIgnore(this);
	}
}
