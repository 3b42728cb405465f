/*
 * Checked ApiExceptions$ApiException subtype holding only its message text.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$Exp404 extends ApiExceptions$ApiException {

    public ApiExceptions$Exp404(String message) {
        super(message);
    }
}
