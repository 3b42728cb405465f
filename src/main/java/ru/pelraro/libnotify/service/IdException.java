package ru.pelraro.libnotify.service;

/**
 * A failed push-token request of a platform manager, wrapping the platform's own error.
 */
public class IdException extends Exception {

    public IdException(Throwable cause) {
        super(cause);
    }
}
