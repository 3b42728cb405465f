/*
 * Checked exception extending Exception directly, built either with nothing or by wrapping a
 * cause.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$LogicErrorException extends Exception {
    public ApiExceptions$LogicErrorException() {
    }

    public ApiExceptions$LogicErrorException(Throwable cause) {
        super(cause);
    }
}
