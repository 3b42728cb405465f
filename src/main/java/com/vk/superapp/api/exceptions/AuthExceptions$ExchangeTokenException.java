package com.vk.superapp.api.exceptions;

import signup.AuthAnswer;

import util.Intrinsics;

public final class AuthExceptions$ExchangeTokenException extends AuthExceptions$DetailedAuthException {
    public AuthExceptions$ExchangeTokenException(AuthAnswer authAnswer) {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        super(authAnswer);
    }
}
