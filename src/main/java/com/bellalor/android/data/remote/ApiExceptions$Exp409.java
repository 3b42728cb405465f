/*
 * Public checked exception extending ApiExceptions$ApiException with just a message.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$Exp409 extends ApiExceptions$ApiException {

    public ApiExceptions$Exp409(String message) {
        super(message);
    }
}
