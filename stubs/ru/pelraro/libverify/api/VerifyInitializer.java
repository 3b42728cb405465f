package ru.pelraro.libverify.api;

import android.content.Context;

import java.util.Map;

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
    private static volatile boolean enabled;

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

    /** Turns the library on or off; the stand-in only keeps the flag. */
    public static void setEnabled(Context context, boolean value) {
        enabled = value;
    }

    /** Would open the library's support dialog (with the logs when includeLogs); the stand-in has none. */
    public static void showSupportDialog(Context context, boolean includeLogs) {
    }

    /**
     * Drops the library's stored verification session. The stand-in verifies no phone, so it keeps
     * no session and there is nothing to drop.
     */
    public static void clearSession(Context context) {
    }

    /**
     * Reports an app event to the library. The stand-in has no server to send it to; it only writes
     * the event to the log receiver, when one is set.
     */
    public static synchronized void sendEvent(Context context, String event, Map<String, String> data) {
        if (logSink != null) {
            logSink.info("VerifyInitializer", "event " + event + " " + data);
        }
    }
}
