package com.vk.superapp.api.exceptions;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthExceptions$DetailedAuthException extends Exception {
    private final AuthAnswer authAnswer;

    public AuthExceptions$DetailedAuthException(AuthAnswer authAnswer) {
        super();
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        this.authAnswer = authAnswer;
    }

    public final AuthAnswer getAuthAnswer() {
        return authAnswer;
    }
}
