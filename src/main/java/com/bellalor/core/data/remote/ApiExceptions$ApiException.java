/*
 * Package-private checked exception with a message; Exp401 through ExpWTF extend it.
 */
package com.bellalor.core.data.remote;

class ApiExceptions$ApiException extends Exception {
    ApiExceptions$ApiException(String message) {
        super(message);
    }
}
