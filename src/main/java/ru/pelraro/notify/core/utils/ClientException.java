package ru.pelraro.notify.core.utils;

/**
 * A request failed on this side, before or while talking to the server (bad data, no network).
 */
public class ClientException extends Exception {

    public enum ErrorType {
        DEFAULT
    }

    public final ErrorType errorType;

    public ClientException(Throwable cause) {
        super(cause);
        this.errorType = ErrorType.DEFAULT;
    }

    public ClientException(String message, ErrorType errorType) {
        super(message);
        this.errorType = errorType;
    }
}
