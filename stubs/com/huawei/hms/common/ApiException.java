package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's ApiException (HMS is not served by any Maven registry here): a
 * failure carrying an HMS status code.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
