/*
 * Listens for a candidate-related request and, on success, gives the candidate, a Consumer and the
 * response to ContactsPurchaseFlow.dispatchContactedStatus. Progress, errors and cancellation go
 * to the RequestCallbacks defaults.
 */
package app.pay;

import app.callback.Consumer;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;

public final class CandidatePayCallback implements ResponseListener {
/**
 * Held so the success handler can work on the same candidate object that was used when the request
 * started.
 */
public final CandidateForRecruiter candidate;
	/**
	 * This is a Consumer rather than the ValueCallback2 used by the sibling listeners, so whoever
	 * calls it must match that interface.
	 */
	public final Consumer callback;

	public CandidatePayCallback(CandidateForRecruiter candidate, Consumer callback) {
		this.candidate = candidate;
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
		// Unlike most of the pay listeners, no owner flow instance is passed; the dispatcher gets
		// only the candidate, the consumer and the response.
		ContactsPurchaseFlow.dispatchContactedStatus(candidate, callback, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
