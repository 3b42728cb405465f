/*
 * Handles the phone-registration result when signUp runs without an activity. On success it loads
 * the user's candidate or recruiter profile with ErrorReportCallback, and handleSuccess saves the
 * session in the background and opens the main screen from the main thread. On failure, a 403
 * reopens phone login with role choice, and a 422 is tracked with its reportability set. Any other
 * error is tracked when an HTTP response exists; when none came, the same request is resent while
 * the shared retry counter lasts.
 */
package app.auth6;

import analytics.EventTracker;

import android.content.Intent;

import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RegistrationByPhoneRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.util.Logger2;

import app.remote.cache.Repositories;

import retrofit2.Call;

class RegistrationByPhoneCallback implements RequestRunner.ResponseListener<Object> {
	/**
	 * The same request object is resent on each retry, with only its timestamp changed.
	 */
	private final RegistrationByPhoneRequest request;
	// {retries left, total retries}
	private final int[] retries;
	private final AuthorizationAction owner;
	private final String phoneNumber;
	private final String authType;
	private final String code;

	RegistrationByPhoneCallback(AuthorizationAction owner, String code, RegistrationByPhoneRequest request, String phoneNumber, String authType, int[] retries) {
		this.owner = owner;
		this.code = code;
		this.request = request;
		this.retries = retries;
		this.phoneNumber = phoneNumber;
		this.authType = authType;
	}

	@Override
	public void onSuccess(RequestRunner.Response2<Object> response) {
		// Only the code length is logged, not the code.
		Logger2.logToCrashlytics("AuthorizationAction", "auth onResponse " + code.length());
		final RequestRunner rr = new RequestRunner();
		Call<MyCandidateOrRecruiterResponse> call = ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId());
		rr.enqueue(0, null, call, false, ErrorReportCallback.instance);
	}

	/**
	 * Static entry point for a loaded profile response; the body is cast to
	 * MyCandidateOrRecruiterResponse.
	 */
	public static void handleSuccess(RequestRunner.Response2 response) {
		handleProfileResponse(response);
	}

	private static void handleProfileResponse(RequestRunner.Response2 response) {
		final MyCandidateOrRecruiterResponse r = (MyCandidateOrRecruiterResponse) response.body;
		// A null body, or one with neither profile, is ignored: nothing is saved or opened.
		if ((r != null && r.candidate != null) || (r != null && r.recruiter != null)) {
			App.getBackgroundExecutor().execute(() -> saveSessionAndOpenMain(r));
		}
	}

	private static void saveSessionAndOpenMain(MyCandidateOrRecruiterResponse r) {
		// The session is saved with a null access token, and the main screen is then started on
		// the main thread through mainHandler.
		UserSession.saveUserSession(null, r.candidate, r.recruiter);
		App.mainHandler.post(() -> openMainScreen());
	}

	private static void openMainScreen() {
		App.getInstance().startActivity(App.getInstance().getNavigator().getMainIntent());
	}

	@Override
	public void onFailure(final RequestRunner.ErrorResult error, final Call<Object> call) {
		Logger2.logToCrashlytics("AuthorizationAction", "auth " + code.length() + " error.code=" + error.httpCode);
		String apiErrorMessage = error.getApiError() != null ? error.getApiError().getErrorCode() : null;
		switch (error.httpCode) {
			// Sends the user to LoginViaPhoneActivity in a new, cleared task with role choice on.
			// It passes the SMS code and verification id, and the phone number as the provider id;
			// the error is not reported.
			case 403:
				error.reportable = false;
				App.getInstance().startActivity(
						new Intent(App.getInstance(), LoginViaPhoneActivity.class)
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
								.putExtra("EXTRA_CHOOSE_ROLE", true)
								.putExtra("EXTRA_SMS_CODE", request.user.code)
								.putExtra("EXTRA_VERIFICATION_CODE", request.user.verificationCodeId)
								.putExtra("EXTRA_AUTH_PROVIDER_ID", phoneNumber));
				break;

			case 422:
				// For 422, reportable is the result of the retryable-code check.
				error.reportable = AuthorizationAction.checkRetryableCodeError(owner, error);
				EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Code_Enter", "error_notification", apiErrorMessage, error.httpCode + "", "AuthorizationAction");
				break;
			default:
				if(!error.hasNoHttpResponse()) {
					EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Code_Enter", "error_notification", apiErrorMessage != null ? apiErrorMessage : error.errorType, error.httpCode + "", "AuthorizationAction");
				}
				// Retries happen only while error.hasNoHttpResponse() is true and retries remain. With
				// {3, 3}, timestamp becomes 1000, 2000, then 3000, and no further request is made
				// after that.
				if (error.hasNoHttpResponse() && retries[0] > 0) {
					Logger2.logToCrashlytics("AuthorizationAction", "auth retry " + code.length());
					retries[0]--;
					request.timestamp = 1000 * (retries[1] - retries[0]);
					final RequestRunner rr = new RequestRunner();
					// Passing this as the listener brings the next failure back here, with the
					// counter already lowered.
					rr.enqueue(0, null, Repositories.getInstance().phoneRegistration.createCall(request, true), true, this);
				}
				break;
		}
	}
}
