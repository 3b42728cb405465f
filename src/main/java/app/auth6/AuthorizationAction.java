/*
 * Drives phone, SMS-code and social-provider sign-in for candidates and recruiters, and the
 * registration step that follows. requestVerificationCode asks for an SMS; signUp or
 * requestPhoneLogin then submits the code, and callback classes in this package load the user's
 * profile. onAuthProviderResponse and SmsCodeCallback pass profiles to saveProfile. saveProfile
 * stores the session off the main thread, then either finishes login through the activity or calls
 * runAction when the profile still needs registration. State is shared through App settings,
 * LocalCache and the static SocialNetworksHelper.currentUser, which saveRegistrationPrefs reads
 * once and clears.
 */
package app.auth6;

import analytics.EventTracker;
import analytics.MyTrackerWrapper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import app.experiments.ExperimentManager;
import app.remote.cache.Repositories;
import com.bellalor.android.auth.SocialNetworksHelper;
import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.core.App;
import com.bellalor.core.actions.ActionsDelegate;
import com.bellalor.core.actions.LoadStates;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.AuthProviderRequest;
import com.bellalor.core.data.remote.model.request.Device;
import com.bellalor.core.data.remote.model.request.RegistrationByPhoneRequest;
import com.bellalor.core.data.remote.model.request.RegistrationRequest;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.request.VerificationCodeRequest;
import com.bellalor.core.data.remote.model.response.AuthProviderResponse;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.VerificationCodeResponse;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.DateTimeUtils;

import java.util.ArrayList;

import retrofit2.Call;

import sms.SmsTokenHelper;

/**
 * Holds no fields of its own, so every call works from its arguments and from global stores such
 * as LocalCache, UserLocation and App settings.
 */
public class AuthorizationAction extends LoadStates implements ActionsDelegate {
	/**
	 * Finishes registration after login: copies social profile fields into settings and records
	 * the registration event. Recruiters are then sent a pending intent, over the main screen, to
	 * the recruiter registration screen. Candidates reach showRestrictedScreen through vco, either
	 * directly or, when a VK Connect experiment is on, after an optional profile update; action is
	 * passed on only as a tracking label.
	 */
	@Override
	public void runAction(BaseActivity act, VacancyActionContext vacancyActionContext, final String authType, final String action) {
		// Runs first and clears SocialNetworksHelper.currentUser, so only the first call after a
		// social login copies its fields.
		saveRegistrationPrefs();
		MyTrackerWrapper.trackRegistrationEvent(LocalCache.getUserId(), App.getSettings().getString("VK_CONNECT_USER_ID", null), null);
		if (UserRole.isRecruiter()) {
			IntentUtils.sendPendingIntent(App.getInstance(), App.getInstance().getNavigator().getMainIntent(), App.getInstance().getNavigator().getRecruiterRegistrationIntent(authType, action));
		} else {
			// True when either branch of the VK Connect registration experiment is enabled; only
			// then is the candidate profile checked and possibly updated before the vacancy
			// action.
			final boolean parsingTorvaVia = ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_0)
					|| ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1);

			// Every candidate path ends in this callback, which starts the vacancy action with
			// whatever context it is given.
			final ValueCallback2<VacancyActionContext> vco =
					vca -> showRestrictedScreen(act, authType, action, vca);

			if(parsingTorvaVia) {
				// Without both names no update is sent: the action starts with COMMON context and
				// the missing names are logged as a non-fatal exception.
				if (TextHelper.isEmpty2(LocalCache.getCandidate().firstName) || TextHelper.isEmpty2(LocalCache.getCandidate().lastName)) {
					vco.accept(VacancyActionContext.COMMON);
					Logger2.logException(new Exception(authType + " - torvavia flow fail: names: " + LocalCache.getCandidate().firstName + "_" + LocalCache.getCandidate().lastName));
					return;
				}

				final UserRequest userRequest = new UserRequest();

				// Three cases: the candidate already has a location, so nothing is sent; there is
				// no location and no usable saved one, so the context falls back to COMMON; or
				// there is no candidate location but a saved address and valid location, which is
				// sent and also kept in settings under the REG_USER_* keys.
				if(!LocalCache.getCandidate().hasLocation() && (TextHelper.isEmpty2(UserLocation.getAddress()) || !UserLocation.hasValidLocation())) {
					vacancyActionContext = VacancyActionContext.COMMON;
				} else if(!LocalCache.getCandidate().hasLocation()) {
					// The nested user is created only when there is something to send; it stays
					// null otherwise, and that decides the branch at the end.
					if (userRequest.user == null) {
						userRequest.user = new User();
					}
					userRequest.user.latitude = UserLocation.getSavedLatLng().latitude;
					userRequest.user.longitude = UserLocation.getSavedLatLng().longitude;
					userRequest.user.address = UserLocation.getAddress();
					App.getSettings().putDouble("REG_USER_LAT", userRequest.user.latitude);
					App.getSettings().putDouble("REG_USER_LNG", userRequest.user.longitude);
					App.getSettings().putString("REG_USER_ADDRESS_NAME", userRequest.user.address);
				}

				// A pending profession id from the vacancy being applied to is sent as a
				// one-element list.
				if (LocalCache.getLastVacancyProfessionIdForApplying() != null) {
					if (userRequest.user == null) {
						userRequest.user = new User();
					}
					userRequest.user.professionIds = new ArrayList<>();
					userRequest.user.professionIds.add(LocalCache.getLastVacancyProfessionIdForApplying());
				}

				// Only a request with content goes to the server, with vco and the possibly
				// downgraded context handed to StoreCallback; otherwise the action starts at once.
				if (userRequest.user != null) {
					act.executeRequest(userRequest, new StoreCallback(vco, vacancyActionContext), Repositories.getInstance().userInfo, true, true, null, true, true, null);
				} else {
					vco.accept(vacancyActionContext);
				}
			} else {
				vco.accept(vacancyActionContext);
			}
		}
	}

	/**
	 * Submits the SMS code with its verification id and the auth provider id, setting the user
	 * type from the current role; RegistrationCallback handles the result with the role-chooser
	 * runnable and error receivers. The crash log records only the lengths of code and id, so both
	 * must be non-null.
	 */
	@Override
	public void requestPhoneLogin(BaseActivity act, String id, String code, String authProviderId, String authProvider, String phoneNumber, Runnable goBackToRoleChooser, ValueCallback2<String> serverInputErrorReceiver, Consumer<String> serverErrorReceiver) {
		final RegistrationRequest request = new RegistrationRequest();

		request.user = new RegistrationRequest.User();
		request.user.verificationCodeId = id;
		request.user.code = code;
		request.user.authProviderId = authProviderId;
		request.user.userType = UserRole.isRecruiter() ? "recruiter" : "candidate";
		request.device = Device.createDevice();

		Logger2.logToCrashlytics("AuthorizationAction", "registration " + code.length() + "/" + id.length());

		act.executeRequest(request, new RegistrationCallback(this, act, goBackToRoleChooser, phoneNumber, authProvider, serverInputErrorReceiver, serverErrorReceiver), Repositories.getInstance().registration, true, true, null, false, false, null);
	}

	/**
	 * Asks the server to send an SMS code to phoneNumber. The device carries a token from
	 * SmsTokenHelper, and the phone is stored as REG_USER_PHONE before the call. On success the
	 * Phone_Enter step is tracked and the body goes to onSuccess. On failure onError gets text
	 * such as "500: " plus the error type, and tracking happens only when an HTTP response exists.
	 */
	@Override
	public void requestVerificationCode(final BaseActivity act, final String phoneNumber, final String authProvider, final String authType, final ValueCallback2<VerificationCodeResponse> onSuccess, final ValueCallback2<String> onError) {
		VerificationCodeRequest request = new VerificationCodeRequest();
		request.phone = phoneNumber;
		request.device = Device.createDevice();
		request.device.smsHash = SmsTokenHelper.requestSmsToken(App.getInstance());
		App.getSettings().putString("REG_USER_PHONE", phoneNumber);

		Logger2.logToCrashlytics("AuthorizationAction", "sendSmsCode = " + PushManager.getInstance().getPushToken());

		Call<VerificationCodeResponse> call = ApiServiceProvider.getService().sendVerificationCode(request);
		act.executeWithProgress(call, new RequestRunner.ResponseListener<VerificationCodeResponse>() {
			@Override
			public void onSuccess(RequestRunner.Response2<VerificationCodeResponse> response) {
				EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Phone_Enter", "continue", null, null, authProvider);
				onSuccess.accept(response.body);
			}

			@Override
			public void onFailure(RequestRunner.ErrorResult error, Call<VerificationCodeResponse> call) {
				if(!error.hasNoHttpResponse()) {
					EventTracker.trackAuthorization(!UserRole.isRecruiter(), authType, "Phone_Enter", "error_notification", "Undefined_error_try_later", "" + error.httpCode, authProvider);
				}
				onError.accept(error.httpCode + ": " + error.errorType);
			}
		});
	}

	/**
	 * Registers by phone with the SMS code. With no activity, the request runs on a bare
	 * RequestRunner, and RegistrationByPhoneCallback can resend it up to three times. With an
	 * activity, it runs through the activity with SmsCodeCallback, has no automatic retries, and
	 * routes each outcome to the given callbacks.
	 */
	@Override
	public void signUp(final BaseActivity act, final String verificationCodeId, final String smsCode, final String enteredPhoneNumber, final String source, final String authType, final ValueCallback2<String> onServerInputError, final Runnable backAction, ValueCallback2<String> errorCallback, ValueCallback2<String> validResponseAlertMsgErrorCallback) {
		final RegistrationByPhoneRequest registrationByPhoneRequest = new RegistrationByPhoneRequest();
		registrationByPhoneRequest.user = new RegistrationByPhoneRequest.User();
		registrationByPhoneRequest.user.code = smsCode;
		registrationByPhoneRequest.user.verificationCodeId = verificationCodeId;
		registrationByPhoneRequest.device = Device.createDevice();
		registrationByPhoneRequest.phoneNumber = enteredPhoneNumber;

		if(act == null) {
			// {retries left, total retries}
			final int[] retries = new int[]{3, 3};
			// The retries array is shared with every resend made by this callback, so each retry
			// lowers the same counter.
			RegistrationByPhoneCallback callback = new RegistrationByPhoneCallback(this, smsCode, registrationByPhoneRequest, enteredPhoneNumber, authType, retries);
			final RequestRunner rr = new RequestRunner();
			rr.enqueue(0, null, Repositories.getInstance().phoneRegistration.createCall(registrationByPhoneRequest, true), true, callback);
		} else {
			Logger2.logToCrashlytics("AuthorizationAction", "smscode = " + smsCode.length() + " " + verificationCodeId.length() + " " + PushManager.getInstance().getPushToken());
			act.executeRequest(registrationByPhoneRequest, new SmsCodeCallback(this, act, authType, source, backAction, onServerInputError, errorCallback, validResponseAlertMsgErrorCallback), Repositories.getInstance().phoneRegistration, true, true, null, false, false, null);
		}
	}

	/**
	 * With neither profile, LoginViaPhoneActivity is opened with the provider id, phone number,
	 * role-chooser flag, source and auth type. Otherwise the session is saved on the background
	 * executor, and continueIfLoggedIn then runs once the activity's progress queue is attached.
	 */
	@Override
	public void saveProfile(final BaseActivity act, final VacancyActionContext vacancyActionContext, String phoneNumber, final String accessToken, String authProviderId, MyCandidate myCandidate, final MyRecruiter myRecruiter, final String authType, final String authProvider, boolean chooseOtherRole) {
		// Done on every call, before either branch, so the current device token is kept as
		// OLD_PUSH_TOKEN.
		App.getSettings().putString("OLD_PUSH_TOKEN", Device.createDevice().token);
		if (myCandidate == null && myRecruiter == null) {
			act.startActivity(new Intent(App.getInstance(), LoginViaPhoneActivity.class)
					.putExtra("EXTRA_AUTH_PROVIDER_ID", authProviderId)
					.putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
					.putExtra("EXTRA_SHOW_ROLE_CHOOSER", chooseOtherRole)
					.putExtra("EXTRA_OPEN_FROM", authProvider)
					.putExtra("EXTRA_AUTH_TYPE", authType));

		} else {
			// Read on the calling thread before the background task starts; if it is null the
			// session is still saved but login never continues.
			final LifecycleTaskQueue attachedToActivityTaskQueue = act.getProgressRunner();
			App.getBackgroundExecutor().execute(
					() -> {
						UserSession.saveUserSession(accessToken, myCandidate, myRecruiter);
						EventTracker.trackAuthClick(!UserRole.isRecruiter(), authType, authProvider);
						if (attachedToActivityTaskQueue != null) {
							attachedToActivityTaskQueue.executeWhenAttached(
									() -> continueIfLoggedIn(myCandidate, myRecruiter, act, vacancyActionContext, authType, authProvider)
							);
						}
					}
			);
		}
	}

	/**
	 * When the cached candidate or recruiter still needs registration, starts runAction and
	 * returns true, with authProvider used as runAction's action label; otherwise returns false
	 * and does nothing.
	 */
	@Override
	public boolean canEdit(final BaseActivity activity, final VacancyActionContext vacancyActionContext, final String authType, final String authProvider) {
		if ((LocalCache.getCandidate() != null && LocalCache.getCandidate().needRegistration) || (LocalCache.getRecruiter() != null && LocalCache.getRecruiter().needRegistration)) {
			runAction(activity, vacancyActionContext, authType, authProvider);
			return true;
		}
		return false;
	}

	/**
	 * Logs in with a social provider token. The uid is filled from
	 * SocialNetworksHelper.currentUser only when one is set, and the response goes to
	 * ActivityCallback with this instance.
	 */
	public void authenticateWithProvider(BaseActivity act, String host, String token, final String authType, final String authProvider) {
		AuthProviderRequest r = new AuthProviderRequest();
		r.authProvider = new AuthProviderRequest.AuthProvider();
		r.authProvider.host = host;
		if (SocialNetworksHelper.currentUser != null) {
			r.authProvider.uid = SocialNetworksHelper.currentUser.socialId;
		}
		r.authProvider.token = token;
		r.device = Device.createDevice();

		Call<AuthProviderResponse> call = ApiServiceProvider.getService().loginWithProvider(r);
		act.executeWithProgress(call, new ActivityCallback(this, act, authType, authProvider));
	}

	/**
	 * Static entry point that starts the action with the given context; the response itself is not
	 * read.
	 */
	public static void onUserUpdated(ValueCallback2 callback, VacancyActionContext vacancyActionContext, RequestRunner.Response2 response) {
		continueWithContext(callback, vacancyActionContext, response);
	}

	/**
	 * Static entry point into the private onAuthProviderResponse.
	 */
	public static void handleAuthProviderResponse(AuthorizationAction action, BaseActivity act, String authType, String source, RequestRunner.Response2 response) {
		action.onAuthProviderResponse(act, authType, source, response);
	}

	/**
	 * Gives the callback classes access to the private isRetryableCodeError; each stores the
	 * result in error.reportable for 422 responses.
	 */
	static boolean checkRetryableCodeError(AuthorizationAction action, RequestRunner.ErrorResult error) {
		return action.isRetryableCodeError(error);
	}

	// An invalid (but not expired) verification code is not treated as retryable
	private boolean isRetryableCodeError(RequestRunner.ErrorResult error) {
		// A missing API error or common error also counts as retryable. For 422 responses the result
		// becomes error.reportable.
		return (error.getApiError() == null) || (error.getApiError().commonError == null) || !"invalid_verification_code".equals(error.getApiError().commonError.type) || "verification_code_expired".equals(error.getApiError().commonError.type);
	}

	/**
	 * A profile that still needs registration goes back into runAction, with openFrom as its
	 * action label. Otherwise the login event is tracked and the activity is told that login has
	 * finished.
	 */
	private void continueIfLoggedIn(MyCandidate myCandidate, MyRecruiter myRecruiter, BaseActivity act, VacancyActionContext vacancyActionContext, String authType, String openFrom) {
		if ((myCandidate != null && myCandidate.needRegistration) || (myRecruiter != null && myRecruiter.needRegistration)) {
			runAction(act, vacancyActionContext, authType, openFrom);
		} else {
			MyTrackerWrapper.trackLoginEvent(LocalCache.getUserId(), App.getSettings().getString("VK_CONNECT_USER_ID", null), null);
			act.onLoggedIn();
		}
	}

	/**
	 * Passes only the context to the callback.
	 */
	private static void continueWithContext(ValueCallback2 callback, VacancyActionContext vacancyActionContext, RequestRunner.Response2 response) {
		callback.accept(vacancyActionContext);
	}

	/**
	 * Copies a non-empty first name, last name and email, and a positive birthday formatted with
	 * dayFormat, from the social profile into settings. It commits synchronously and then clears
	 * currentUser, so the data is copied only once.
	 */
	private static void saveRegistrationPrefs() {
		if (SocialNetworksHelper.currentUser != null) {
			final SharedPreferences.Editor editor = App.getSettings().edit();
			if (!TextUtils.isEmpty(SocialNetworksHelper.currentUser.firstName)) {
				editor.putString("REG_USER_NAME", SocialNetworksHelper.currentUser.firstName);
			}
			if (!TextUtils.isEmpty(SocialNetworksHelper.currentUser.lastName)) {
				editor.putString("REG_USER_LAST_NAME", SocialNetworksHelper.currentUser.lastName);
			}
			if (!TextUtils.isEmpty(SocialNetworksHelper.currentUser.email)) {
				editor.putString("REG_USER_EMAIL", SocialNetworksHelper.currentUser.email);
			}
			if (SocialNetworksHelper.currentUser.birthday > 0) {
				editor.putString("REG_USER_WORKER_BIRTHDAY", DateTimeUtils.dayFormat.get().format(SocialNetworksHelper.currentUser.birthday));
			}
			editor.commit();
			SocialNetworksHelper.currentUser = null;
		}
	}

	private void onAuthProviderResponse(final BaseActivity act, final String authType, final String source, RequestRunner.Response2<AuthProviderResponse> response) {
		// Uses COMMON context, no phone number and the role chooser off; the returned token,
		// provider id and profiles go to saveProfile.
		saveProfile(act, VacancyActionContext.COMMON, null, response.body.token, response.body.authProvider, response.body.candidate, response.body.recruiter, authType, source, false);
	}

	/**
	 * Starts the vacancy action. Only an explicit false result, not null or true, sends the
	 * pending intent to the candidate registration screen over the main screen.
	 */
	private static void showRestrictedScreen(final BaseActivity act, final String authType, final String actionForTrack, final VacancyActionContext vacancyActionContext) {
		Boolean canApply = App.getInstance().getActionsProvider().getVacancyActions(act).start(vacancyActionContext, authType);
		if (canApply != null && !canApply) {
			IntentUtils.sendPendingIntent(App.getInstance(), App.getInstance().getNavigator().getMainIntent(), App.getInstance().getNavigator().getCandidateRegistrationIntent(authType, actionForTrack));
		}
	}

}
