package ru.pelraro.notify.core.utils;

/**
 * The server answered with an HTTP status that is not a success.
 */
public class ServerException extends Exception {
    public final int statusCode;

    public ServerException(int statusCode) {
        super("Server returned HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
