/*
 * Wraps a cause while reporting a stack trace the caller supplies, such as one captured on another
 * thread.
 */
package com.bellalor.core.util;

public class CrossThreadException extends Exception {

    public CrossThreadException(Throwable throwable, StackTraceElement[] realStackTrace) {
        super(null, throwable);

        setStackTrace(realStackTrace);
    }
}
