/*
 * Adapts libverify's verification-state and controller callbacks to one LoginCallbacks listener,
 * kept from construction. Only some callbacks forward anything. These cover error results, loading
 * changes, a submitted phone with session and token, and the two fail-reason callbacks. SMS text
 * goes to onError. The remaining callbacks only null-check their arguments and then return.
 */
package com.vk.auth.verification.libverify;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.LoginCallbacks;

public final class LibverifyListener implements ru.pelraro.libverify.api.VerificationApi.VerificationStateListener, ru.pelraro.libverify.controls.ControllerListener {
    private final LoginCallbacks listener;

    public LibverifyListener(LoginCallbacks listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void k(ru.pelraro.libverify.api.VerificationApi.VerificationError libverifyError) {
        // With a null error both arguments to onResult are null; otherwise they are the error's
        // b() as an Integer and its a().
        this.listener.onResult(libverifyError != null ? Integer.valueOf(libverifyError.b()) : null, libverifyError != null ? libverifyError.a() : null);
    }

    @Override 
    public void g() {
    }

    @Override 
    public void a(boolean enabled) {
        this.listener.onLoadingChanged(enabled);
    }

    @Override
    public void h(ru.pelraro.libverify.controls.VerificationController.ManualScreenState manualScreenState) {
        Intrinsics.checkNotNullParameter(manualScreenState, "state");
    }

    @Override
    public void i(String userId, String sessionId, String token) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(token, "token");
    }

    @Override 
    public void c(String phone, String sessionId, String token) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(token, "token");
        this.listener.onSubmit(phone, sessionId, token);
    }

    @Override 
    public void j(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void d(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void f(ru.pelraro.libverify.api.VerificationApi.FailReason failReason) {
        Intrinsics.checkNotNullParameter(failReason, "reason");
        // Each handled reason goes to a single listener call, and reasons not listed go nowhere;
        // e.g. NETWORK_ERROR ends in onDone.
        switch (failReason) {
            case INCORRECT_PHONE_NUMBER:
                this.listener.onBack();
                break;
            case UNSUPPORTED_NUMBER:
                this.listener.onRetry();
                break;
            case NO_NETWORK:
            case NETWORK_ERROR:
                this.listener.onDone();
                break;
            case RATELIMIT:
            case GENERAL_ERROR: {
                LoginCallbacks loginCallbacks;
                String string = failReason.j();
                // A null text from the reason is replaced with an empty string, so onInput always
                // gets a non-null value.
                if (string == null) {
                    string = "";
                }
                loginCallbacks = this.listener;
                loginCallbacks.onInput(string);
                break;
            }
            case INCORRECT_SMS_CODE:
                this.listener.onSkip();
                break;
            default:
                break;
        }
    }

    @Override
    public void e(ru.pelraro.libverify.api.VerificationApi.FailReason failReason) {
        Intrinsics.checkNotNullParameter(failReason, "failReason");
        // Unlike the other fail-reason callback, every reason here leads to the same onDone call.
        this.listener.onDone();
    }

    @Override
    public void b(String sms) {
        Intrinsics.checkNotNullParameter(sms, "sms");
        // The received text is passed on as is through onError.
        this.listener.onError(sms);
    }

    public final LoginCallbacks getListener() {
        return this.listener;
    }
}
