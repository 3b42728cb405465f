/*
 * ApiException subclass; only a message-forwarding constructor, no fields or behaviour.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$Exp422 extends ApiExceptions$ApiException {
    public ApiExceptions$Exp422(String message) {
        super(message);
    }
}
