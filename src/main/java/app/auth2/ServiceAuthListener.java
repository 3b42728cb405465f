/*
 * Extends AuthFlowListener with six more callbacks, all empty by default: OAuth flow start, OAuth
 * cancel, service selection, logout requests, logout and session expiry. Its DefaultImpls holds
 * static helpers that pass the inherited flow callbacks on to AuthFlowListener.DefaultImpls, plus
 * the bodies of the new callbacks. The interface defaults declared here reach only the new
 * callbacks, so the inherited callbacks still resolve to the parent's defaults unless an
 * implementer calls these helpers.
 */
package app.auth2;

import app.superapp.api.AuthEvent;

import auth.oauth.OAuthResult;

import app.auth.router.PhoneCheckResult;

import com.vk.auth.main.SignUpData;
import com.vk.auth.oauth.OAuthService;
import com.vk.auth.validation.LogoutReason;

import kotlin.jvm.internal.Intrinsics;

public interface ServiceAuthListener extends AuthFlowListener {

    /**
     * Helpers take the listener as $this. An implementer of this interface can call them to get
     * the parent's default behaviour, including its null checks.
     */
    public final class DefaultImpls {

        public static void onTokenReceived(ServiceAuthListener $this, String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            // The token is checked here and again in the parent helper, so a null token fails
            // before anything is passed on.
            AuthFlowListener.DefaultImpls.onTokenReceived($this, token);
        }

        public static void onFlowStarted(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowStarted($this);
        }

        public static void onFlowPaused(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowPaused($this);
        }

        public static void onCancel(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onCancel($this);
        }

        public static void onFlowStopped(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowStopped($this);
        }

        public static void onResultReceived(ServiceAuthListener $this, OAuthResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            AuthFlowListener.DefaultImpls.onResultReceived($this, result);
        }

        public static void onValidationResult(ServiceAuthListener $this, PhoneCheckResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            AuthFlowListener.DefaultImpls.onValidationResult($this, result);
        }

        public static void onValidationFailed(ServiceAuthListener $this, LogoutReason reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            AuthFlowListener.DefaultImpls.onValidationFailed($this, reason);
        }

        public static void onFlowFinished(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowFinished($this);
        }

        public static void onFlowResumed(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowResumed($this);
        }

        /**
         * Only signUpData is checked; newSid is a primitive and is passed through unchanged.
         */
        public static void onSignUpDataUpdated(ServiceAuthListener $this, long newSid, SignUpData signUpData) {
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
            AuthFlowListener.DefaultImpls.onSignUpDataUpdated($this, newSid, signUpData);
        }

        public static void onFlowAborted(ServiceAuthListener $this) {
            AuthFlowListener.DefaultImpls.onFlowAborted($this);
        }

        /**
         * The new callbacks have empty bodies; of them, only onServiceSelected and
         * onLogoutRequested reject a null argument.
         */
        public static void onOAuthCancelled(ServiceAuthListener $this) {
        }

        public static void onOAuthFlowStarted(ServiceAuthListener $this) {
        }

        public static void onServiceSelected(ServiceAuthListener $this, OAuthService service) {
            Intrinsics.checkNotNullParameter(service, "service");
        }

        public static void onLogoutRequested(ServiceAuthListener $this, AuthEvent logoutReason) {
            Intrinsics.checkNotNullParameter(logoutReason, "logoutReason");
        }

        public static void onSessionExpired(ServiceAuthListener $this) {
        }

        public static void onLogout(ServiceAuthListener $this) {
        }
    }

    /**
     * Each new default passes this to its DefaultImpls helper, the same way AuthFlowListener wires
     * its own defaults.
     */
    default void onLogoutRequested(AuthEvent logoutReason) {
        DefaultImpls.onLogoutRequested(this, logoutReason);
    }

    default void onOAuthCancelled() {
        DefaultImpls.onOAuthCancelled(this);
    }

    default void onOAuthFlowStarted() {
        DefaultImpls.onOAuthFlowStarted(this);
    }

    default void onServiceSelected(OAuthService service) {
        DefaultImpls.onServiceSelected(this, service);
    }

    default void onSessionExpired() {
        DefaultImpls.onSessionExpired(this);
    }

    default void onLogout() {
        DefaultImpls.onLogout(this);
    }
}
