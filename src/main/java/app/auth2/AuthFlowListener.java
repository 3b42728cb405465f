/*
 * Callback interface for the stages and results of an auth flow: start, pause, resume, stop,
 * finish or abort, plus token, OAuth result, sign-up data, validation and success events. Every
 * callback has a default body, so an implementer overrides only the ones it needs. Most defaults
 * pass this to a matching static helper in DefaultImpls, and onAuth is empty in place. The helpers
 * reject a null object argument and otherwise do nothing.
 */
package app.auth2;

import app.auth.router.PhoneCheckResult;

import auth.oauth.OAuthResult;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.LogoutReason;

import kotlin.jvm.internal.Intrinsics;
import navigation.Outcome;

public interface AuthFlowListener {

    /**
     * Static default bodies for the interface callbacks, each taking the listener as $this. The
     * flow-stage helpers are empty, and the others only reject a null object argument.
     */
    public final class DefaultImpls {

        public static void onAuthSuccess(AuthFlowListener $this, com.vk.auth.api.models.AuthResult authResult) {
            Intrinsics.checkNotNullParameter(authResult, "authResult");

        }

        public static void onCancel(AuthFlowListener $this) {
        }

        public static void onFlowAborted(AuthFlowListener $this) {
        }

        public static void onFlowFinished(AuthFlowListener $this) {
        }

        public static void onFlowResumed(AuthFlowListener $this) {
        }

        public static void onFlowStarted(AuthFlowListener $this) {
        }

        public static void onFlowStopped(AuthFlowListener $this) {
        }

        public static void onFlowPaused(AuthFlowListener $this) {
        }

        public static void onResultReceived(AuthFlowListener $this, OAuthResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
        }

        /**
         * newSid is a primitive long, so only signUpData is checked, and any sid value, including
         * 0 or a negative one, is accepted.
         */
        public static void onSignUpDataUpdated(AuthFlowListener $this, long newSid, SignUpData signUpData) {
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
        }

        public static void onTokenReceived(AuthFlowListener $this, String token) {
            Intrinsics.checkNotNullParameter(token, "token");
        }

        public static void onValidationFailed(AuthFlowListener $this, LogoutReason reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
        }

        public static void onValidationResult(AuthFlowListener $this, PhoneCheckResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
        }
    }

    /**
     * Each default method passes this to the matching DefaultImpls helper. An implementer that
     * overrides a callback can still call the helper to keep its null check.
     */
    default void onAuthSuccess(AuthResult authResult) {
        DefaultImpls.onAuthSuccess(this, authResult);
    }

    /** Told when the web sign-in screen closes with an outcome; nothing by default. */
    default void onAuth(Outcome outcome) {
    }

    default void onCancel() {
        DefaultImpls.onCancel(this);
    }

    default void onFlowAborted() {
        DefaultImpls.onFlowAborted(this);
    }

    default void onFlowFinished() {
        DefaultImpls.onFlowFinished(this);
    }

    default void onFlowPaused() {
        DefaultImpls.onFlowPaused(this);
    }

    default void onFlowResumed() {
        DefaultImpls.onFlowResumed(this);
    }

    default void onFlowStarted() {
        DefaultImpls.onFlowStarted(this);
    }

    default void onFlowStopped() {
        DefaultImpls.onFlowStopped(this);
    }

    default void onResultReceived(OAuthResult result) {
        DefaultImpls.onResultReceived(this, result);
    }

    default void onSignUpDataUpdated(long newSid, SignUpData newSignUpData) {
        DefaultImpls.onSignUpDataUpdated(this, newSid, newSignUpData);
    }

    default void onTokenReceived(String token) {
        DefaultImpls.onTokenReceived(this, token);
    }

    default void onValidationFailed(LogoutReason reason) {
        DefaultImpls.onValidationFailed(this, reason);
    }

    default void onValidationResult(PhoneCheckResult result) {
        DefaultImpls.onValidationResult(this, result);
    }
}
