/*
 * Public message-only subclass of the package-private ApiExceptions$ApiException.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$ExpWTF extends ApiExceptions$ApiException {

    public ApiExceptions$ExpWTF(String message) {
        super(message);
    }
}
