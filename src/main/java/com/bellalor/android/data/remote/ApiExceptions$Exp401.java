/*
 * Public checked subclass of ApiExceptions$ApiException that only forwards its message.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$Exp401 extends ApiExceptions$ApiException {

    public ApiExceptions$Exp401(String message) {
        super(message);
    }
}
