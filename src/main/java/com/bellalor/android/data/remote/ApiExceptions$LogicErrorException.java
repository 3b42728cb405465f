/*
 * Checked exception created bare or wrapping a cause, whose toString then becomes its message.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$LogicErrorException extends Exception {

    public ApiExceptions$LogicErrorException() {
        super();
    }

    public ApiExceptions$LogicErrorException(Throwable cause) {
        super(cause);
    }
}
