/*
 * Listens for a phone request started by PhoneRepository.requestPhone and, on success, passes the
 * response to PhoneRepository.onPhoneResponse, which hands the phone to the stored callback.
 * Progress, errors and cancellation go to RequestCallbacks.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;

public final class PhoneCallback implements ResponseListener {
/**
 * This callback is the only state the listener holds. It is the same callback object that the
 * caller passed to requestPhone.
 */
public final ValueCallback2 callback;

	public PhoneCallback(ValueCallback2 callback) {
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
		// The listener does not unpack the response itself; the repository reads the phone from
		// the body.
		PhoneRepository.onPhoneResponse(callback, response);
	}

	@Override
	public boolean isCanceled() {
		return RequestCallbacks.shouldIgnore(this);
	}
}
