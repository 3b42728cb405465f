/*
 * ApiException subclass whose constructor forwards the message to the parent unchanged.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$ExpWTF extends ApiExceptions$ApiException {
    public ApiExceptions$ExpWTF(String message) {
        super(message);
    }
}
