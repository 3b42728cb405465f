package com.vk.superapp.api.exceptions;

public final class AuthExceptions$UnknownException extends Exception {
    public AuthExceptions$UnknownException(Throwable cause) {
        super(cause);
    }
}
