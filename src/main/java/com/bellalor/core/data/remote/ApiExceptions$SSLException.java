/*
 * Empty checked exception, separate from javax.net.ssl.SSLException despite sharing its simple
 * name.
 */
package com.bellalor.core.data.remote;

public class ApiExceptions$SSLException extends Exception {
}
