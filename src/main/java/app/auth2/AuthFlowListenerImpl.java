/*
 * Listener bound to one AuthFlow that acts only on an OAuth result. It removes itself from AuthLib
 * and then closes the flow's fragment, either by popping the back stack or by finishing the
 * activity. Every other callback falls through to the empty defaults of AuthFlowListener.
 */
package app.auth2;

import androidx.fragment.app.Fragment;

import app.auth.router.PhoneCheckResult;

import auth.oauth.OAuthResult;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.LogoutReason;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFlowListenerImpl implements AuthFlowListener {

    /**
     * The owning AuthFlow, whose fragment, fragment manager and activity onResultReceived uses.
     */
    final AuthFlow this$0;

    AuthFlowListenerImpl(AuthFlow this$0) {
        this.this$0 = this$0;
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
    public void onSignUpDataUpdated(long newSid, SignUpData newSignUpData) {
        AuthFlowListener.DefaultImpls.onSignUpDataUpdated(this, newSid, newSignUpData);
    }

    @Override
    public void onFlowFinished() {
        AuthFlowListener.DefaultImpls.onFlowFinished(this);
    }

    @Override
    public void onTokenReceived(String token) {
        AuthFlowListener.DefaultImpls.onTokenReceived(this, token);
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
        AuthFlowListener.DefaultImpls.onAuthSuccess(this, authResult);
    }

    @Override
    public void onCancel() {
        AuthFlowListener.DefaultImpls.onCancel(this);
    }

    @Override
    public void onResultReceived(OAuthResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Removing the listener first makes it one-shot: later results sent through AuthLib no
        // longer reach it, even if the navigation below throws.
        AuthLib.INSTANCE.removeCallback(this);
        Fragment fragment = AuthFlow.getFragment(this.this$0);
        // With no fragment, nothing is closed, but the listener has already been removed.
        if (fragment != null) {
            AuthFlow authFlow = this.this$0;
            if (AuthFlow.checkFragment(authFlow, authFlow.getFragmentManager(), fragment)) {
                // For example, with 2 back stack entries the top one is popped. With 0 entries
                // there is nothing to pop, so the whole activity is finished.
                if (this.this$0.getFragmentManager().getBackStackEntryCount() > 0) {
                    this.this$0.getFragmentManager().popBackStack();
                } else {
                    this.this$0.getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onFlowStopped() {
        AuthFlowListener.DefaultImpls.onFlowStopped(this);
    }
}
