/*
 * ApiException subclass whose constructor only forwards the message to its parent.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$Exp401 extends ApiExceptions$ApiException {
    public ApiExceptions$Exp401(String message) {
        super(message);
    }
}
