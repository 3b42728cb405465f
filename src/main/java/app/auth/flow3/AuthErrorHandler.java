/*
 * Maps an authentication error to the screen that can resolve it and carries that screen's outcome
 * back to the caller. handleAuthError tests the error's type in a fixed order. For sign-up,
 * deactivated, banned and email-required errors it builds the screen data from the exception and
 * the caller's meta info, registers a one-shot listener with AuthLib, and opens the screen through
 * the router that AuthSdk resolved for the activity. Phone-validation errors go to the
 * SlotStateUtils built in the constructor instead, and the returned boolean tells the caller
 * whether anything was handled.
 */
package app.auth.flow3;

import io.reactivex.rxjava3.core.Observable;
import app.auth.context.AuthSdk;
import app.auth.router.ValidationRouter;

import androidx.fragment.app.FragmentActivity;

import app.auth2.AuthLib;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.superapp.api.exceptions.AuthExceptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class AuthErrorHandler {
	/**
	 * Used in place of customAuthAction when the mask entry point omits it.
	 */
	private final Function1<Observable<AuthResult>, Unit> authAction;
	private final ValidationRouter router;
	private final SlotStateUtils phoneHandler;

	public AuthErrorHandler(FragmentActivity activity, Function1<? super Observable<AuthResult>, Unit> authAction) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(authAction, "authAction");
		this.authAction = (Function1<Observable<AuthResult>, Unit>) (Function1) authAction;
		// Resolved once at construction for this activity; every later call reuses this router.
		this.router = (ValidationRouter) AuthSdk.instance.getActivityLauncher().invoke(activity);
		this.phoneHandler = new SlotStateUtils(activity, authAction);
	}

	/**
	 * Entry point with an argument mask: when bit 16 is set, the fifth argument is replaced by the
	 * authAction given at construction, and no other bit changes an argument. Example: i = 16 with
	 * function12 null still reaches handleAuthError with authAction.
	 */
	public static boolean handleAuthError$default(AuthErrorHandler authErrorHandler, Throwable th, VkAuthMetaInfo vkAuthMetaInfo, Function1 function1, Function0 function0, Function1 function12, int i, Object obj) {
		if ((i & 16) != 0) {
			function12 = authErrorHandler.authAction;
		}
		return authErrorHandler.handleAuthError(th, vkAuthMetaInfo, function1, function0, function12);
	}

	/**
	 * Opens the screen that resolves the given auth error and registers a listener for its outcome.
	 * Returns false if the error is not one handled here.
	 */
	public final boolean handleAuthError(Throwable error, VkAuthMetaInfo authMetaInfo, Function1<? super AuthResult, Unit> onSuccess, Function0<Unit> onError, Function1<? super Observable<AuthResult>, Unit> customAuthAction) {
		Intrinsics.checkNotNullParameter(error, "error");
		Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
		Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
		Intrinsics.checkNotNullParameter(onError, "onError");
		Intrinsics.checkNotNullParameter(customAuthAction, "customAuthAction");
		// Only this branch uses customAuthAction, and it does not pass onSuccess: the phone
		// handler receives just onError and the auth action.
		if (error instanceof AuthExceptions.PhoneValidationRequiredException) {
			this.phoneHandler.handle((AuthExceptions.PhoneValidationRequiredException) error, authMetaInfo, onError, customAuthAction);
		} else if (error instanceof AuthExceptions.NeedSignUpException) {
			AuthExceptions.NeedSignUpException e = (AuthExceptions.NeedSignUpException) error;
			VkAdditionalSignUpData additionalSignUpData = new VkAdditionalSignUpData(e.getSignUpFields(), e.getSid(), e.getIncompleteFields(), authMetaInfo);
			SignUpAuthCallback signUpCallback = new SignUpAuthCallback(onSuccess, onError);
			// Each listener is added before its screen opens, so it is already registered when
			// that screen's flow reports back; it unregisters itself on its own terminal event.
			AuthLib.INSTANCE.addCallback(signUpCallback);
			this.router.openAdditionalSignUp(additionalSignUpData);
		} else if (error instanceof AuthExceptions.DeactivatedUserException) {
			AuthExceptions.DeactivatedUserException deactivatedError = (AuthExceptions.DeactivatedUserException) error;
			VkPassportRouterInfo vkPassportRouterInfo = new VkPassportRouterInfo(deactivatedError.getAccessToken(), deactivatedError.getCredentials(), authMetaInfo);
			DeactivatedAuthCallback deactivatedCallback = new DeactivatedAuthCallback(onSuccess, onError);
			AuthLib.INSTANCE.addCallback(deactivatedCallback);
			this.router.openPassport(vkPassportRouterInfo);
		} else if (error instanceof AuthExceptions.BannedUserException) {
			VkBanRouterInfo vkBanRouterInfo = new VkBanRouterInfo(((AuthExceptions.BannedUserException) error).getBanInfo(), authMetaInfo);
			BanAuthCallback banCallback = new BanAuthCallback(onSuccess, onError);
			AuthLib.INSTANCE.addCallback(banCallback);
			this.router.openBan(vkBanRouterInfo);
		} else if (error instanceof AuthExceptions.EmailSignUpRequiredException) {
			// The router's acceptance state is read on every call, not once at construction.
			VkEmailRequiredData vkEmailRequiredData = VkEmailRequiredData.Companion.fromException((AuthExceptions.EmailSignUpRequiredException) error, AuthSdk.instance.getAuthMainRouter().getAcceptance(), authMetaInfo);
			EmailAuthCallback emailAuthCallback = new EmailAuthCallback(onSuccess, onError);
			AuthLib.INSTANCE.addCallback(emailAuthCallback);
			this.router.openEmailRequired(vkEmailRequiredData);
		} else {
			// None of the five exception types matched, so nothing is registered or opened and the
			// caller must deal with the error itself.
			return false;
		}
		return true;
	}
}
