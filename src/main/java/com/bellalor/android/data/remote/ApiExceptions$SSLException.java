/*
 * Checked message exception extending Exception, not javax.net.ssl.SSLException or IOException.
 */
package com.bellalor.android.data.remote;

public class ApiExceptions$SSLException extends Exception {

    ApiExceptions$SSLException(String message) {
        super(message);
    }
}
