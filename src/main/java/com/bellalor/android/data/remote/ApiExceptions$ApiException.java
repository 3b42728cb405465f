/*
 * Package-private checked message exception that Exp401 through ExpWTF extend.
 */
package com.bellalor.android.data.remote;

class ApiExceptions$ApiException extends Exception {

    ApiExceptions$ApiException(String message) {
        super(message);
    }
}
