package com.bellalor.android.util;

/** Класс для передачи стектрейса через поток */
public class CrossThreadException extends Exception {

    public CrossThreadException(final Throwable cause, final StackTraceElement[] asyncTaskStack) {
        super(null, cause);
        setStackTrace(asyncTaskStack);
    }
}
