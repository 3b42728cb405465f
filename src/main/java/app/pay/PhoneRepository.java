/*
 * Requests a candidate's phone and returns it through a callback. requestPhone sends the request
 * with progress shown and attaches a PhoneCallback. When that listener succeeds it calls
 * onPhoneResponse, which casts the body and passes its phone field to the caller.
 */
package app.pay;

import app.callback.ValueCallback2;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.PhoneRequest;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.RecruiterPhoneResponse;
import com.bellalor.core.ui.activity.BaseActivity;

public class PhoneRepository {
	/**
	 * Extract phone info from response.
	 */
	private static void extractPhone(ValueCallback2 callback, Response2 response) {
		// This cast assumes the body is a RecruiterPhoneResponse; any other type throws
		// ClassCastException, and the callback is never called.
		RecruiterPhoneResponse recruiterPhoneResponse = (RecruiterPhoneResponse) response.body;
		// The phone field is passed on as it is, so if the body has no phone, the callback
		// receives null.
		callback.accept(recruiterPhoneResponse.phone);
	}

	public void requestPhone(BaseActivity activity, String candidateId, ValueCallback2<Phone> callback) {
		// The candidate id is a String here, unlike the long ids used in the contacts listeners.
		// It goes into PhoneRequest.create unchanged.
		activity.executeWithProgress(ApiServiceProvider.getService().requestPhone(PhoneRequest.create(candidateId)), new PhoneCallback(callback));
	}

	/**
	 * Called by {@link PhoneCallback} on success.
	 */
	public static void onPhoneResponse(ValueCallback2 callback, Response2 response) {
		// This public entry point for PhoneCallback only forwards to the private extractor.
		extractPhone(callback, response);
	}
}
