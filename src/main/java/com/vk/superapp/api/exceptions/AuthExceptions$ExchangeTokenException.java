package com.vk.superapp.api.exceptions;

import signup.AuthAnswer;

import kotlin.jvm.internal.Intrinsics;

public final class AuthExceptions$ExchangeTokenException extends AuthExceptions$DetailedAuthException {
    public AuthExceptions$ExchangeTokenException(AuthAnswer authAnswer) {
        super(authAnswer);
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
    }
}
