/*
 * Drives sign-in through a library auth sheet and turns its outcome into a saved local profile.
 * start shows progress, resets the auth manager and asks AuthLib which sheet to use. Once the
 * activity's task queue runs the task, it shows either the silent sheet or the fast sheet with its
 * login services. Each sheet owns one TorvaViaFlow: onCreate calls setUp with the bundle its
 * builder wrote, onSaveInstanceState keeps the role choice, and onDestroy calls release. On auth
 * success the listener asks for a role if none is stored, authorizes with stored credentials, then
 * fetches the user's candidate or recruiter record and saves the profile.
 */
package app.auth;

import com.vk.auth.oauth.OAuthService;
import com.vk.auth.ui.fastlogin.FastLoginSheet;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.EventTracker;

import app.auth2.AuthLib;
import app.auth2.ServiceAuthListener;

import app.auth6.TorvaViaAuthenticator;

import app.dialogs.DialogHelper;

import auth.oauth.OAuthResult;

import app.auth.router.PhoneCheckResult;

import kotlin.Unit;

import app.fastlogin.SilentLoginSheet;

import app.resources3.StringRes;

import app.superapp.api.AuthEvent;

import com.bellalor.android.auth.AuthManager;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;

import java.util.ArrayList;
import java.util.List;

public class TorvaViaFlow {

	/**
	 * Parsed from the sheet's arguments in setUp and null before that, so release and the listener
	 * callbacks rely on setUp having run first.
	 */
	private LoginArguments args;
	/**
	 * Set to true when the user picks a role in the dialog, and passed to
	 * authorizeWithStoredCredentials. It survives recreation through saveState and setUp under
	 * "keyRoleSelected".
	 */
	private boolean roleSelected;
	/**
	 * The one callback this flow registers with AuthLib; setUp removes any earlier one before
	 * adding a new one, so a repeated setUp does not leave two registered.
	 */
	private ServiceAuthListener listener;

	/**
	 * setUp runs before super.onCreate so the args and listener exist before the base sheet's own
	 * onCreate runs.
	 */
	public static class SilentLoginDialog extends SilentLoginSheet {
		TorvaViaFlow torvaViaFlow = new TorvaViaFlow();
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// The cast requires the host activity to be a BaseActivity; any other host throws
			// ClassCastException here.
			torvaViaFlow.setUp((BaseActivity)getActivity(), getArguments(), savedInstanceState);
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onDestroy() {
			// Unregisters the listener and fires the close receiver before the base sheet is torn
			// down.
			torvaViaFlow.release();
			super.onDestroy();
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			torvaViaFlow.saveState(outState);
		}
	}
	/**
	 * Same lifecycle wiring as the silent variant, for the sheet that lists login services.
	 */
	public static class FastLoginDialog extends FastLoginSheet {
		TorvaViaFlow torvaViaFlow = new TorvaViaFlow();
		@Override
		public void onCreate(Bundle savedInstanceState) {
			torvaViaFlow.setUp((BaseActivity)getActivity(), getArguments(), savedInstanceState);
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onDestroy() {
			torvaViaFlow.release();
			super.onDestroy();
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			torvaViaFlow.saveState(outState);
		}
	}
	/**
	 * Travels inside the fragment arguments under fixed keys; fromBundle and toBundle must keep
	 * the same three keys in step.
	 */
	private static class LoginArguments {
		String source;
		VacancyActionContext entryPoint;
		ResultReceiver closeReceiver;

		public LoginArguments(VacancyActionContext entryPoint, String source, ResultReceiver closeReceiver) {
			this.entryPoint = entryPoint;
			this.source = source;
			this.closeReceiver = closeReceiver;
		}

		public static LoginArguments fromBundle(Bundle bundle) {
			// valueOf throws if "entryPoint" is absent or is not a constant name, so the bundle
			// must come from toBundle.
			return new LoginArguments(VacancyActionContext.valueOf(bundle.getString("entryPoint")), bundle.getString("anlSrc"), (ResultReceiver) bundle.getParcelable("keyCloseRunnable"));
		}

		public Bundle toBundle(Bundle bundle) {
			bundle.putString("entryPoint", entryPoint.name());
			bundle.putString("anlSrc", source);
			bundle.putParcelable("keyCloseRunnable", closeReceiver);
			return bundle;
		}
	}
	/**
	 * withArgs must be called before the launcher builds its bundle; otherwise args is null when
	 * createBundle runs.
	 */
	private static class SilentLoginBuilder extends SilentLoginSheet.SilentLoginLauncher {
		LoginArguments args;

		@Override
		protected SilentLoginSheet createFragment() {
			return new SilentLoginDialog();
		}

		@Override
		protected Bundle createBundle(int fragmentId) {
			return args.toBundle(super.createBundle(fragmentId));
		}

		public SilentLoginBuilder withArgs(VacancyActionContext entryPoint, String source, ResultReceiver closeReceiver) {
			args = new LoginArguments(entryPoint, source, closeReceiver);
			return this;
		}
	}
	private static class FastLoginBuilder extends FastLoginSheet.Builder {
		LoginArguments args;

		@Override
		protected FastLoginSheet createFragment() {
			return new FastLoginDialog();
		}

		@Override
		protected Bundle createArgs(int fragmentId) {
			return args.toBundle(super.createArgs(fragmentId));
		}

		public FastLoginBuilder withArgs(VacancyActionContext entryPoint, String source, ResultReceiver closeReceiver) {
			args = new LoginArguments(entryPoint, source, closeReceiver);
			return this;
		}
	}



	/**
	 * Mail and OK are always offered, and Google only when HMS is not available: on a device with
	 * HMS the list has two entries, otherwise three.
	 */
	private static List<OAuthService> getOAuthServices() {
        List<OAuthService> serviceList = new ArrayList<>();
		serviceList.add(OAuthService.MAILRU);
		serviceList.add(OAuthService.OK);
		if(!DeviceUtils2.isHmsAvailable()) {
		    serviceList.add(OAuthService.GOOGLE);
        }
        return serviceList;
    }

	/**
	 * useOAuthNow is unboxed by the if, so it must not be null. True shows the silent sheet and
	 * false shows the fast sheet.
	 */
	private static void showLoginDialog(BaseActivity activity, Boolean useOAuthNow, VacancyActionContext entryPoint, String source, ResultReceiver closeReceiver, String phone) {
		activity.hideProgress();
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if(useOAuthNow) {
			// getOrCreate can return a sheet already held under the tag; showing only when not added
			// avoids a second show.
			SilentLoginSheet silentLoginDialog = new SilentLoginBuilder().withArgs(entryPoint, source, closeReceiver).getOrCreate(fragmentManager, "SilentLoginTag");
			if(!silentLoginDialog.isAdded()) {
				silentLoginDialog.show(fragmentManager, "SilentLoginTag");
			}
		} else {
			// Email login is always enabled, and the phone is prefilled only when one was passed
			// in.
			FastLoginSheet.Builder builder = new FastLoginBuilder().withArgs(entryPoint, source, closeReceiver);
			builder.setEmailAvailable(true);
			if(phone != null) builder.setPhone(activity.getApplicationContext(), phone);
			builder.setLoginServices(getOAuthServices()).show(fragmentManager, "FastLoginTag");
		}
		// The first argument is null when no role is stored; otherwise it is true for a candidate
		// and false for a recruiter.
		EventTracker.trackAuthIntent(!UserRole.hasRole() ? null : !UserRole.isRecruiter(), null,"vk_connect", source);
	}

	/**
	 * Returns null as the Unit that the Kotlin callback expects. With no task queue, nothing is
	 * scheduled and no sheet appears.
	 */
	private static Unit scheduleLogin(LifecycleTaskQueue progressRunner, BaseActivity activity, VacancyActionContext entryPoint, String source, ResultReceiver closeReceiver, String phone, Boolean useOAuthNow) {
		// Showing goes through the activity's task queue instead of running inside the library
		// callback directly.
		if(progressRunner != null) progressRunner.executeWhenAttached(() -> showLoginDialog(activity, useOAuthNow, entryPoint, source, closeReceiver, phone));
		return null;
	}

	public static void start(BaseActivity activity, VacancyActionContext entryPoint, String phone, String source, ResultReceiver closeReceiver) {
		LifecycleTaskQueue progressRunner = activity.getProgressRunner();
		activity.showProgress();
		// The auth manager is re-initialized before AuthLib is asked which sheet to use.
		resetAuth();
		AuthLib.INSTANCE.checkJalsaVel(null, useOAuthNow ->  scheduleLogin(progressRunner, activity, entryPoint, source, closeReceiver, phone, useOAuthNow));
		NotificationManager manager = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		// Each notification is cancelled by the shared tag and an id computed from its name, so
		// that id must match the one used when it was posted.
		manager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_call"));
		manager = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		manager.cancel("NOTIFICATION_TAG_SCREEN", TextHelper.javaHashCode("candidate_reg_after_app_close"));
	}

	public void setUp(BaseActivity activity, Bundle arguments, Bundle savedInstanceState) {
		args = LoginArguments.fromBundle(arguments);
		if(savedInstanceState != null) {
			// Only a recreated sheet restores the choice; a fresh sheet starts with roleSelected
			// false.
			roleSelected = savedInstanceState.getBoolean("keyRoleSelected");
		}
		Logger2.runSafely(TorvaViaFlow::resetAuth);
		// The auth client is cleared after the reset, so authorization starts without prior client
		// state.
		AuthManager.getInstance().getAuthClient().clear();
		if(listener != null) AuthLib.INSTANCE.removeCallback(listener);
		listener = new ServiceAuthListener() {
			@Override
			public void onFlowStarted() {
				Logger2.error("TorvaViaDialog", "onValidatePhoneError");
			}

			@Override
			public void onFlowResumed() {
				Logger2.error("TorvaViaDialog","onRestoreBannedUserError");
			}

			@Override
			public void onFlowPaused() {
				Logger2.error("TorvaViaDialog","onAdditionalSignUpError");
			}

			@Override
			public void onFlowStopped() {
				Logger2.error("TorvaViaDialog","onEmailSignUpError");
			}

			@Override
			public void onFlowFinished() {
				Logger2.error("TorvaViaDialog","onRestoreDeactivatedUserError");
			}

			@Override
			public void onFlowAborted() {
				Logger2.info("TorvaViaDialog","onAccessFlowCancel: " + this);
			}

			@Override
			public void onSessionExpired() {
				Logger2.error("TorvaViaDialog","onCancelEnterPassword");
			}

			@Override
			public void onValidationResult(PhoneCheckResult phoneCheckResult) {
				Logger2.info("TorvaViaDialog","onPhoneValidationCompleted: " + phoneCheckResult);
			}

			@Override
			public void onValidationFailed(com.vk.auth.validation.LogoutReason logoutReason) {
				Logger2.error("TorvaViaDialog","onPhoneValidationError: " + logoutReason);
			}

			@Override
			public void onAuthSuccess(AuthResult authResult) {
				Logger2.info("TorvaViaDialog","onAuth: " + authResult);
				// userinfo may be null here, in which case the cached avatar is cleared and null
				// phone and provider id reach the saved profile.
				AuthResponse.Userinfo userinfo = JsonUtils.parseObject(App.getSettings().getString("VK_USER_INFO"), AuthResponse.Userinfo.class);
				LocalCache.avatarUrl = userinfo != null ? userinfo.avatar : null;
				Runnable afterRoleSelected = () -> authorizeAccount(activity, userinfo);
				// With no stored role, either dialog button first records the role and then
				// continues; with a role already stored, authorization starts at once.
				if(!UserRole.hasRole()) {
					DialogHelper.showSearchOrPostDialog(activity, v -> chooseCandidate(afterRoleSelected, v), v -> chooseRecruiter(afterRoleSelected, v));
				} else {
					afterRoleSelected.run();
				}
			}

			@Override
			public void onTokenReceived(String s) {
				Logger2.info("TorvaViaDialog","onAccessApproved: " + s);
			}

			@Override
			public void onOAuthFlowStarted() {
				Logger2.info("TorvaViaDialog","onTertiaryButtonClick");
			}

			@Override
			public void onOAuthCancelled() {
				Logger2.info("TorvaViaDialog","onAnotherWayToLogin");
			}

			@Override
			public void onCancel() {
				Logger2.info("TorvaViaDialog","onCancel: " + this);
				// Unregisters itself so no further events arrive; release later removes the same
				// listener again.
				AuthLib.INSTANCE.removeCallback(this);
			}

			@Override
			public void onLogoutRequested(AuthEvent event) {
				Logger2.info("TorvaViaDialog","onLogout: " + event);
			}

			@Override
			public void onServiceSelected(OAuthService service) {
				Logger2.info("TorvaViaDialog","onExternalServiceAuth: " + service);
				// Only a Google selection is forwarded, together with the stored source; other
				// services get no extra handling here.
				if(service == OAuthService.GOOGLE) {
					App.getInstance().getDelegatesProvider().forActivity(activity).onGoogleSelected(args.source);
				}
			}

			@Override
			public void onResultReceived(OAuthResult oAuthResult) {
				Logger2.info("TorvaViaDialog","onOAuthConnectResult " + oAuthResult);
				// A service that signed nobody in gets the refusal the chooser's own social buttons show.
				if(!(oAuthResult instanceof OAuthResult.Success)) {
					ViewUtils.showToastResId(activity, StringRes.social_auth_error);
				}
			}

			@Override
			public void onSignUpDataUpdated(long time, SignUpData signUpData) {
				Logger2.info("TorvaViaDialog","onSignUp: " + signUpData);
			}

			private void authorizeAccount(BaseActivity activity, AuthResponse.Userinfo userinfo) {
				// Success moves on to checkRoleAndLogin, and failure shows the failure message as
				// a toast.
				AuthManager.getInstance().getAuthClient().authorizeWithStoredCredentials(activity, roleSelected, s -> checkRoleAfterAuth(activity, userinfo, s) , failure -> showAuthFailure(activity, failure));
			}

			private void checkRoleAfterAuth(BaseActivity activity, AuthResponse.Userinfo userinfo, TorvaViaAuthenticator.AuthSuccess s) {
				checkRoleAndLogin(activity, userinfo);
			}

			private void showAuthFailure(BaseActivity activity, TorvaViaAuthenticator.AuthFailure failure) {
				ViewUtils.showToast(activity, failure.message);
			}

			private void chooseCandidate(Runnable afterRoleSelected, View v) {
				// Set before afterRoleSelected runs, so authorizeWithStoredCredentials receives
				// true.
				roleSelected = true;
				UserRole.setRecruiter(false);
				EventTracker.trackRegistration(null, "Role_select", "vk_connect", null, null, args.source, null);
				afterRoleSelected.run();
			}
			private void chooseRecruiter(Runnable afterRoleSelected, View v) {
				roleSelected = true;
				UserRole.setRecruiter(true);
				EventTracker.trackRegistration(null, "Role_select", "vk_connect", null, null, args.source, null);
				afterRoleSelected.run();
			}
		};
		AuthLib.INSTANCE.addCallback(listener);
	}

	public void release() {
		AuthLib.INSTANCE.removeCallback(listener);
		// The receiver is sent result code 0 once and then dropped, so a later release sends
		// nothing.
		if(args.closeReceiver != null) {
			args.closeReceiver.send(0, null);
			args.closeReceiver = null;
		}
	}

	public void saveState(Bundle outState) {
		outState.putBoolean("keyRoleSelected", roleSelected);
	}

	private void completeLogin(BaseActivity activity, AuthResponse.Userinfo userinfo, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
		// The response body is read without a null check, so the request must have returned a
		// body.
		App.getInstance().getActionsProvider().forActivity(activity).saveProfile(activity, args.entryPoint, userinfo == null ? null : userinfo.phone, App.getSettings().getString("USER_TOKEN"), userinfo == null ? null : userinfo.authProviderId, response.body.candidate, response.body.recruiter, "vk_connect", args.source, true);
	}
	/**
	 * Static bridge that ConnectResultCallback uses to reach the private completeLogin on the flow
	 * that created it.
	 */
	public static void finishLogin(TorvaViaFlow flow, BaseActivity activity, AuthResponse.Userinfo userinfo, RequestRunner.Response2 myCandidateResponse) {
		flow.completeLogin(activity, userinfo, myCandidateResponse);
	}

	private static void resetAuth() { AuthManager.getInstance().initialize(App.getInstance()); }

	private void checkRoleAndLogin(BaseActivity activity, AuthResponse.Userinfo userinfo) {
		// When a local recruiter or candidate exists, the fresh record is fetched under progress
		// and finishLogin saves it; otherwise the profile is saved at once with both records null
		// and the case is logged.
		if(LocalCache.getRecruiter() != null || LocalCache.getCandidate() != null) {
			activity.executeWithProgress(ApiServiceProvider.getService().getMyCandidateOrRecruiter(LocalCache.getUserId()), new ConnectResultCallback(this, activity, userinfo));
		} else {
			Logger2.logException(new Exception("Recruiter && Candidate == null"));
			App.getInstance().getActionsProvider().forActivity(activity).saveProfile(activity, args.entryPoint, userinfo == null ? null : userinfo.phone, App.getSettings().getString("USER_TOKEN"), userinfo == null ? null : userinfo.authProviderId, null, null, "vk_connect", args.source, true);
		}
	}
}
