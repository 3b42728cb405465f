/*
 * Checked message exception; its constructor is package-private to this package.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$DataNullException extends Exception {

    ApiExceptions$DataNullException(String message) {
        super(message);
    }
}
