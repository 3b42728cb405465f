package ru.pelraro.auth.sdk;

/** Part of the stand-in for the Mail.ru ID sign-in SDK: why a web sign-in failed. */
public final class AuthError {
    private final String message;

    public AuthError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
