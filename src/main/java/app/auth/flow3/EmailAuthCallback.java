package app.auth.flow3;

import app.auth.router.PhoneCheckResult;

import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;

import auth.oauth.OAuthResult;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.LogoutReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener registered while the email-required screen is open: a successful auth goes to onSuccess,
 * a stopped flow (the email sign-up failed) to onError, and both unregister the listener.
 */
public final class EmailAuthCallback implements AuthFlowListener {
	final Function1<AuthResult, Unit> onSuccess;
	final Function0<Unit> onError;

	/**
	 * The cast only narrows the declared argument type: a function that accepts a supertype of
	 * AuthResult can always take an AuthResult, and generics are erased at runtime.
	 */
	EmailAuthCallback(Function1<? super AuthResult, Unit> onSuccess, Function0<Unit> onError) {
		this.onSuccess = (Function1<AuthResult, Unit>) onSuccess;
		this.onError = onError;
	}

	@Override
	public void onFlowStarted() {
		AuthFlowListener.DefaultImpls.onFlowStarted(this);
	}

	@Override
	public void onFlowResumed() {
		AuthFlowListener.DefaultImpls.onFlowResumed(this);
	}

	@Override
	public void onFlowPaused() {
		AuthFlowListener.DefaultImpls.onFlowPaused(this);
	}

	@Override
	public void onSignUpDataUpdated(long sid, SignUpData additionalData) {
		AuthFlowListener.DefaultImpls.onSignUpDataUpdated(this, sid, additionalData);
	}

	@Override
	public void onFlowFinished() {
		AuthFlowListener.DefaultImpls.onFlowFinished(this);
	}

	@Override
	public void onTokenReceived(String str) {
		AuthFlowListener.DefaultImpls.onTokenReceived(this, str);
	}

	@Override
	public void onValidationResult(PhoneCheckResult result) {
		AuthFlowListener.DefaultImpls.onValidationResult(this, result);
	}

	@Override
	public void onValidationFailed(LogoutReason reason) {
		AuthFlowListener.DefaultImpls.onValidationFailed(this, reason);
	}

	@Override
	public void onFlowAborted() {
		AuthFlowListener.DefaultImpls.onFlowAborted(this);
	}

	@Override
	public void onAuthSuccess(AuthResult authResult) {
		Intrinsics.checkNotNullParameter(authResult, "authResult");
		AuthLib.INSTANCE.removeCallback(this);
		onSuccess.invoke(authResult);
	}

	@Override
	public void onCancel() {
		// Cancel, finish and every other event keep the interface default and leave this listener
		// registered.
		AuthFlowListener.DefaultImpls.onCancel(this);
	}

	@Override
	public void onResultReceived(OAuthResult oAuthResult) {
		AuthFlowListener.DefaultImpls.onResultReceived(this, oAuthResult);
	}

	@Override
	public void onFlowStopped() {
		// Unregisters before calling onError, so the listener is already gone when the caller
		// reacts. A stop is the only failure this listener reports.
		AuthLib.INSTANCE.removeCallback(this);
		onError.invoke();
	}
}
