package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.states.VkAuthState;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$InvalidRequestException extends AuthExceptions$StatedAuthException {
    public AuthExceptions$InvalidRequestException(VkAuthState authState, AuthAnswer authAnswer) {
        super(authAnswer, authState);
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
    }
}
