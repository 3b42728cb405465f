/*
 * ApiException subclass whose single constructor just hands the message upward.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$Exp409 extends ApiExceptions$ApiException {
    public ApiExceptions$Exp409(String message) {
        super(message);
    }
}
