package ru.pelraro.libverify.api;

import android.content.Context;

import support.LogSink;

/**
 * Stand-in for the phone-verification library's set-up (an outside sign-in service): it keeps the
 * application context, the log receiver and the handler for the library's uncaught errors; it
 * verifies no phone by itself.
 */
public final class VerifyInitializer {

    private static Context context;
    private static LogSink logSink;
    private static Thread.UncaughtExceptionHandler errorHandler;

    private VerifyInitializer() {
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized void setLogSink(LogSink sink) {
        logSink = sink;
    }

    public static synchronized void setErrorHandler(Thread.UncaughtExceptionHandler handler) {
        errorHandler = handler;
    }
}
