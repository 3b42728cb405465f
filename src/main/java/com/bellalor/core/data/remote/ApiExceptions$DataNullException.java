/*
 * Checked exception with a message, extending Exception directly; its constructor is
 * package-private.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$DataNullException extends Exception {
    ApiExceptions$DataNullException(String message) {
        super(message);
    }
}
