package com.vk.superapp.api.exceptions;

import signup.AuthAnswer;

import util.Intrinsics;

public abstract class AuthExceptions$DetailedAuthException extends Exception {
    private final AuthAnswer authAnswer;

    public AuthExceptions$DetailedAuthException(AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        super();
        this.authAnswer = authAnswer;
    }

    public final AuthAnswer getAuthAnswer() {
        return authAnswer;
    }
}
