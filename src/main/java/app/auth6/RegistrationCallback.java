/*
 * Handles the result of requestPhoneLogin's registration request inside an activity. On success it
 * loads the user's profile under the activity's progress. onProfileLoaded saves the session in the
 * background and runs the given runnable once the activity's task queue is attached. On failure, a
 * 422 error code goes to invalidCodeCallback and other HTTP failures go to errorCallback as "code:
 * type" text; failures with no HTTP response reach neither callback.
 */
package app.auth6;

import analytics.EventTracker;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.LifecycleTaskQueue;

import retrofit2.Call;

class RegistrationCallback implements RequestRunner.ResponseListener<Object> {
	final AuthorizationAction owner;
	final BaseActivity activity;
	/**
	 * The goBackToRoleChooser runnable from requestPhoneLogin; it runs only after the profile
	 * session has been saved.
	 */
	final Runnable runnable;
	final String phone;
	final String source;
	final ValueCallback2 invalidCodeCallback;
	final Consumer errorCallback;

	RegistrationCallback(AuthorizationAction owner, BaseActivity activity, Runnable runnable, String phone, String source, ValueCallback2 invalidCodeCallback, Consumer errorCallback) {
		this.owner = owner;
		this.activity = activity;
		this.runnable = runnable;
		this.phone = phone;
		this.source = source;
		this.invalidCodeCallback = invalidCodeCallback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onSuccess(RequestRunner.Response2<Object> response) {
		Call<MyCandidateOrRecruiterResponse> call = ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId());
		activity.executeWithProgress(call, new ActivityCompletionCallback(activity, runnable));
	}

	/**
	 * Static entry point for the loaded profile response; the body is cast to
	 * MyCandidateOrRecruiterResponse.
	 */
	public static void onProfileLoaded(BaseActivity act, Runnable r, RequestRunner.Response2 rr) {
		handleResponse(act, r, rr);
	}

	private static void handleResponse(BaseActivity act, Runnable r, RequestRunner.Response2 rr) {
		MyCandidateOrRecruiterResponse response =
				(MyCandidateOrRecruiterResponse) rr.body;
		// A missing body or a body with neither profile stops here, so the session is not saved
		// and the runnable never runs.
		if (response == null || !(response.candidate != null || response.recruiter != null)) {
			return;
		}
		// Read on the calling thread; the background task saves the session first and then queues
		// the runnable on it.
		final LifecycleTaskQueue task = act.getProgressRunner();
		App.getBackgroundExecutor().execute(
				() -> saveResponseAndRun(response, task, r)
		);
	}

	@Override
	public void onFailure(final RequestRunner.ErrorResult error, final Call<Object> call) {
		String apiErrorMessage = error.getApiError() != null ? error.getApiError().getErrorCode() : null;
		// Every non-successful error other than a 422 is tracked here; a 422 is tracked below.
		if (!error.hasNoHttpResponse() && error.httpCode != 422) {
			EventTracker.trackAuthorization(!UserRole.isRecruiter(), phone, "Code_Enter", "error_notification", apiErrorMessage != null ? apiErrorMessage : error.errorType, error.httpCode + "", source);
		}
		switch (error.httpCode) {
			case 422:
				error.reportable = AuthorizationAction.checkRetryableCodeError(owner, error);
				EventTracker.trackAuthorization(!UserRole.isRecruiter(), phone, "Code_Enter", "error_notification", apiErrorMessage, error.httpCode + "", source);
				// Both callbacks are optional; when one is null, the error is only tracked.
				if(invalidCodeCallback != null){
					invalidCodeCallback.accept(apiErrorMessage);
				}
				break;
			default:
				if(!error.hasNoHttpResponse()) {
					if (errorCallback != null) {
						errorCallback.accept(error.httpCode + ": " + error.errorType);
					}
				}
				break;
		}
	}

	/**
	 * With a null queue the session is saved, but the runnable never runs.
	 */
	private static void saveResponseAndRun(MyCandidateOrRecruiterResponse response, LifecycleTaskQueue task, Runnable runnable) {
		UserSession.saveUserSession(null, response.candidate, response.recruiter);
		if (task != null) task.executeWhenAttached(runnable);
	}
}
