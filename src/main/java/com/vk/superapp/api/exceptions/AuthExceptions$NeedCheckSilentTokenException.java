package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$NeedCheckSilentTokenException extends Exception {
    private final AuthAnswer authAnswer;
    private final VkAuthState authState;

    public AuthExceptions$NeedCheckSilentTokenException(AuthAnswer authAnswer, VkAuthState authState) {
        super();
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        Intrinsics.checkNotNullParameter(authState, "authState");
        this.authAnswer = authAnswer;
        this.authState = authState;
    }

    public final AuthAnswer getAuthAnswer() {
        return authAnswer;
    }

    public final VkAuthState getAuthState() {
        return authState;
    }
}
