/*
 * One-shot listener for the ban screen. It reacts to two flow events, and each of them first
 * unregisters it from AuthLib and then calls one of the caller's callbacks. Every other event is
 * forwarded to the interface's default implementation.
 */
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
 * Listener registered while the ban screen is open: a successful auth goes to onSuccess,
 * a resumed flow to onError, and both unregister the listener.
 */
public final class BanAuthCallback implements AuthFlowListener {
	/**
	 * The cast only drops the wildcard from the caller's type; the function is invoked here only
	 * with an AuthResult.
	 */
	final Function1<AuthResult, Unit> onSuccess;
	final Function0<Unit> onError;

	BanAuthCallback(Function1<? super AuthResult, Unit> onSuccess, Function0<Unit> onError) {
		this.onSuccess = (Function1<AuthResult, Unit>) onSuccess;
		this.onError = onError;
	}

	@Override
	public void onFlowStarted() {
		AuthFlowListener.DefaultImpls.onFlowStarted(this);
	}

	@Override
	public void onFlowResumed() {
		// A resumed flow ends the wait as a failure. Removal comes first, so the listener is
		// unregistered even if onError throws.
		AuthLib.INSTANCE.removeCallback(this);
		onError.invoke();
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
		// Same order as on resume: unregister first, then hand the non-null result to onSuccess.
		AuthLib.INSTANCE.removeCallback(this);
		onSuccess.invoke(authResult);
	}

	@Override
	public void onCancel() {
		AuthFlowListener.DefaultImpls.onCancel(this);
	}

	@Override
	public void onResultReceived(OAuthResult oAuthResult) {
		AuthFlowListener.DefaultImpls.onResultReceived(this, oAuthResult);
	}

	@Override
	public void onFlowStopped() {
		AuthFlowListener.DefaultImpls.onFlowStopped(this);
	}
}
