package com.vk.superapp.api.exceptions;

public final class AuthExceptions$ExchangeSilentTokenException extends Exception {
    private final boolean silent;

    public AuthExceptions$ExchangeSilentTokenException(boolean silent, String message, Throwable cause) {
        super(message, cause);
        this.silent = silent;
    }

    public final boolean isSilent() {
        return silent;
    }
}
