package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthExceptions$StatedAuthException extends AuthExceptions$DetailedAuthException {
    private final VkAuthState authState;

    public AuthExceptions$StatedAuthException(AuthAnswer authAnswer, VkAuthState authState) {
        super(authAnswer);
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        Intrinsics.checkNotNullParameter(authState, "authState");
        this.authState = authState;
    }

    public final VkAuthState getAuthState() {
        return authState;
    }
}
