/*
 * Bridges events from the auth library to a ValidationCallback. Nearly every listener method just
 * hands itself to the matching ServiceAuthListener.DefaultImpls helper, so those events leave
 * authFlow untouched. Only onAuthAborted and onAuthSuccess act on their own. Each first removes
 * this adapter from the shared AuthLib.INSTANCE registry and then reports to authFlow, either
 * aborting it or passing on the AuthResult.
 */
package app.auth.flow2;

import app.auth.flow.ValidationCallback;
import app.auth.router.PhoneCheckResult;
import app.auth2.AuthLib;
import app.auth2.ServiceAuthListener;
import app.superapp.api.AuthEvent;

import auth.oauth.OAuthResult;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.oauth.OAuthService;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCallbackAdapter implements ServiceAuthListener {
    /**
     * Receives only the abort and success outcomes; every other event stays with the default
     * helpers.
     */
    final ValidationCallback authFlow;

    /**
     * Package-private, so only code in app.auth.flow2 can create one. Registration with AuthLib
     * happens outside this class, while removal happens here.
     */
    AuthCallbackAdapter(ValidationCallback activity) {
        authFlow = activity;
    }

    @Override
    public void onOAuthCancelled() {
        ServiceAuthListener.DefaultImpls.onServiceResumed(this);
    }

    @Override
    public void onAuthAborted() {
        // Unregisters before notifying, so authFlow is called only after this adapter has left
        // AuthLib.
        AuthLib.INSTANCE.removeCallback(this);
        // mask 1: the first argument takes its default value
        ValidationCallback.DefaultImpls.onValidationAborted$default(authFlow, null, 1, null);
    }

    @Override
    public void onLogoutRequested(AuthEvent event) {
        ServiceAuthListener.DefaultImpls.onLogoutRequested(this, event);
    }
    @Override
    public void onFlowResumed() {
        ServiceAuthListener.DefaultImpls.onFlowResumed(this);
    }
    @Override
    public void onOAuthFlowStarted() {
        ServiceAuthListener.DefaultImpls.onSessionStarted(this);
    }
    @Override
    public void onFlowPaused() {
        ServiceAuthListener.DefaultImpls.onFlowPaused(this);
    }
    @Override
    public void onSignUpDataUpdated(long serviceId, SignUpData signUpData) {
        ServiceAuthListener.DefaultImpls.onSignUpDataUpdated(this, serviceId, signUpData);
    }
    @Override
    public void onFlowFinished() {
        ServiceAuthListener.DefaultImpls.onFlowFinished(this);
    }
    @Override
    public void onSessionExpired() {
        ServiceAuthListener.DefaultImpls.onServicePaused(this);
    }
    @Override
    public void onTokenReceived(String token) {
        ServiceAuthListener.DefaultImpls.onTokenReceived(this, token);
    }
    @Override
    public void onValidationResult(PhoneCheckResult result) {
        ServiceAuthListener.DefaultImpls.onValidationResult(this, result);
    }
    @Override
    public void onValidationFailed(com.vk.auth.validation.a_2 logReason) {
        ServiceAuthListener.DefaultImpls.onValidationFailed(this, logReason);
    }

    @Override
    public void onFlowAborted() {
        ServiceAuthListener.DefaultImpls.onFlowAborted(this);
    }

    @Override
    public void onServiceSelected(OAuthService service) {
        ServiceAuthListener.DefaultImpls.onServiceSelected(this, service);
    }

    @Override
    public void onAuthSuccess(AuthResult authResult) {
        // A null result fails here, before the adapter is unregistered or authFlow is called.
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        // Same order as the abort path: remove from AuthLib first, then hand the result on.
        AuthLib.INSTANCE.removeCallback(this);
        authFlow.onAuthSuccess(authResult);
    }

    @Override
    public void onCancel() {
        ServiceAuthListener.DefaultImpls.onCancel(this);
    }

    @Override
    public void onResultReceived(OAuthResult result) {
        ServiceAuthListener.DefaultImpls.onResultReceived(this, result);
    }

    @Override
    public void onFlowStopped() {
        ServiceAuthListener.DefaultImpls.onFlowStopped(this);
    }
}
