/*
 * ApiException subclass adding nothing beyond a constructor that forwards the message.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$Exp500 extends ApiExceptions$ApiException {
    public ApiExceptions$Exp500(String message) {
        super(message);
    }
}
