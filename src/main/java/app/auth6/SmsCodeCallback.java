/*
 * Handles the phone-registration result when signUp runs with an activity. On success it loads the
 * user's profile under the activity's progress, and dispatchSmsResponse passes any profile to
 * AuthorizationAction.saveProfile, which saves the session and continues to login or registration.
 * On failure there are four outcomes: a 403 runs the back action, and a 422 sends the error code
 * to invalidCodeCallback. Other HTTP errors send "code: type" text to errorCallback, and failures
 * with no HTTP response send only the error type to successCallback.
 */
package app.auth6;

import analytics.EventTracker;

import app.callback.ValueCallback2;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import retrofit2.Call;

class SmsCodeCallback implements RequestRunner.ResponseListener<Object> {
	final AuthorizationAction owner;
	final BaseActivity activity;
	final String authType;
	final String source;
	final Runnable runnable;
	final ValueCallback2 invalidCodeCallback;
	final ValueCallback2 errorCallback;
	/**
	 * Filled from signUp's validResponseAlertMsgErrorCallback; it is used only for failures with
	 * no HTTP response.
	 */
	final ValueCallback2 successCallback;

	SmsCodeCallback(AuthorizationAction owner, BaseActivity act, String authType, String source, final Runnable backAction, ValueCallback2<String> onServerInputError, ValueCallback2<String> errorUiMsgReceiver, ValueCallback2<String> successApiErrorMsgReceiver) {
		this.owner = owner;
		this.activity = act;
		this.authType = authType;
		this.source = source;
		this.invalidCodeCallback = onServerInputError;
		this.errorCallback = errorUiMsgReceiver;
		this.successCallback = successApiErrorMsgReceiver;
		this.runnable = backAction;
	}

	/**
	 * A body with neither profile does nothing. Otherwise saveProfile gets COMMON context, null
	 * phone, token and provider id, and the role chooser off.
	 */
	private void saveLoadedProfile(BaseActivity act, String type, String src, RequestRunner.Response2 rr) {
		MyCandidateOrRecruiterResponse response =
				(MyCandidateOrRecruiterResponse) rr.body;
		if (response != null && (response.candidate != null || response.recruiter != null)) {
			owner.saveProfile(act, VacancyActionContext.COMMON, null, null, null, response.candidate, response.recruiter, type, src, false);
		}
	}

	@Override
	public void onSuccess(RequestRunner.Response2<Object> response) {
		Logger2.logToCrashlytics("AuthorizationAction", "smscode onResponse");
		Call<MyCandidateOrRecruiterResponse> call = ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId());
		activity.executeWithProgress(call, new ConnectResultCallback(this, activity, authType, source));
	}

	public static void dispatchSmsResponse(SmsCodeCallback cb, BaseActivity act, String type, String src, RequestRunner.Response2 rr) {
		cb.saveLoadedProfile(act, type, src, rr);
	}

	@Override
	public void onFailure(final RequestRunner.ErrorResult error, final Call<Object> call) {
		Logger2.logToCrashlytics("AuthorizationAction", "smscode onError " + error.httpCode);
		String apiErrorMessage = error.getApiError() != null ? error.getApiError().getErrorCode() : null;
		switch (error.httpCode) {
			case 403:
				// A 403 is marked neither reportable nor cacheable, tracks an auth click and then
				// runs the back action, if one was given.
				error.reportable = false;
				error.cacheable = false;
				EventTracker.trackAuthClick(!UserRole.isRecruiter(), authType, source);
				if(runnable != null) {
					runnable.run();
				}
				break;
			case 422:
				error.reportable = AuthorizationAction.checkRetryableCodeError(owner, error);
				// Unlike a 403, a 422 error is marked cacheable.
				error.cacheable = true;
				EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Code_Enter", "error_notification", apiErrorMessage, error.httpCode + "", source);
				if(invalidCodeCallback != null){
					invalidCodeCallback.accept(apiErrorMessage);
				}
				break;
			default:
				if(!error.hasNoHttpResponse()) {
					EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Code_Enter", "error_notification", apiErrorMessage != null ? apiErrorMessage : error.errorType, error.httpCode + "", source);
					if (errorCallback != null) {
						errorCallback.accept(error.httpCode + ": " + error.errorType);
					}
				} else{
					if(successCallback != null) {
						successCallback.accept(error.errorType);
					}
				}
				break;
		}
	}
}
