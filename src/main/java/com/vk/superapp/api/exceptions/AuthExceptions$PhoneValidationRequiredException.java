package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$PhoneValidationRequiredException extends Exception {
    private final VkAuthState authState;
    private final String sid;
    private final String phone;
    private final boolean canResend;
    private final AuthAnswer.ValidationType validationType;

    public AuthExceptions$PhoneValidationRequiredException(VkAuthState authState, String sid, String phone, boolean canResend, AuthAnswer.ValidationType validationType) {
        super();
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.authState = authState;
        this.sid = sid;
        this.phone = phone;
        this.canResend = canResend;
        this.validationType = validationType;
    }

    public final VkAuthState getAuthState() {
        return authState;
    }

    public final boolean getCanResend() {
        return canResend;
    }

    public final AuthAnswer.ValidationType getValidationType() {
        return validationType;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getSid() {
        return sid;
    }
}
