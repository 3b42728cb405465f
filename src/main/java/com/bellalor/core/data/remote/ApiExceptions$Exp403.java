/*
 * ApiException subclass; the constructor passes its message straight up, nothing more.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$Exp403 extends ApiExceptions$ApiException {
    public ApiExceptions$Exp403(String message) {
        super(message);
    }
}
