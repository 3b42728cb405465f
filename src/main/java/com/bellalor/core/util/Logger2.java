/*
 * Static logging front end: debug, info and error text goes to Android's Log and to LogSink only
 * while enabled is set, each message suffixed with a class name and line taken from the call
 * stack. Exceptions reach Crashlytics regardless of the flag, and AGConnectCrash as well on
 * devices with HMS but without GMS. The run helpers wrap actions so that any Throwable is reported
 * instead of propagating.
 */
package com.bellalor.core.util;

import android.util.Log;

import com.bellalor.core.App;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.agconnect.crash.AGConnectCrash;

import logging.LogSink;

public class Logger2 {

    /**
     * Gates console and LogSink output and stack-trace printing; crash reporting ignores it.
     */
    private static boolean enabled;

    public static void debug(String tag, Object message) {
        if (!enabled) {
            return;
        }
        final String log = buildLogMessage(message, "");
        Log.d(tag, "| " + log);
        LogSink.debug(tag, "| " + log);
    }

    public static void error(String tag, Object message) {
        if (!enabled) {
            return;
        }
        errorWithThrowable(tag, message, null);
    }

    public static void errorWithThrowable(String tag, Object message, Throwable t) {

        if (!enabled) {
            return;
        }
        final String log = buildLogMessage(message, "");
        Log.e(tag, "| " + log, t);
        // Unlike the other levels, LogSink receives the message without the "| " prefix.
        LogSink.error(tag, "" + log, t);
    }

    public static void logException(final Throwable e) {
        recordException(e, true);
    }

    public static void recordException(final Throwable e, boolean printStackTrace) {
        if (e == null) {
            return;
        }
        if (printStackTrace && enabled) {
            e.printStackTrace();
        }
        // Recorded even while logging is disabled.
        FirebaseCrashlytics.getInstance().recordException(e);
        try {
            // An ExceptionInInitializerError from the availability checks or the AGConnect SDK is
            // swallowed, so it does not propagate to the caller.
            if (!DeviceUtils2.isGmsAvailable() && DeviceUtils2.isHmsAvailable()) {
                AGConnectCrash.getInstance().recordException(e);
            }
        } catch (ExceptionInInitializerError ignored) {

        }
        LogSink.exception(e);
    }

    public static void info(String tag, Object message) {
        if (!enabled) {
            return;
        }
        final String log = buildLogMessage(message, "");
        Log.i(tag, "| " + log);
        LogSink.info(tag, "| " + log);
    }

    public static void logToCrashlytics(String tag, String message) {
        // The console line is gated by enabled, but the crash-report breadcrumbs below are always
        // written; while enabled, LogSink receives the message twice, once prefixed through info
        // and once plain.
        info(tag, message);
        FirebaseCrashlytics.getInstance().log(tag + ": " + message);
        try {
            if (!DeviceUtils2.isGmsAvailable() && DeviceUtils2.isHmsAvailable()) {
                AGConnectCrash.getInstance().log(tag + ": " + message);
            }
        } catch (ExceptionInInitializerError ignored) {

        }
        LogSink.info(tag, message);
    }


    private static String buildLogMessage(Object message, String methodName) {
        // Walks the stack for the first frame whose method name equals methodName and describes
        // the frame after it; if none matches, i becomes -1 and the suffix carries a null class
        // and line -1. A null message prints as null.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int i = 0;
        while (true) {
            if (i >= trace.length) {
                i = -1;
                break;
            }
            if (trace[i].getMethodName().compareTo(methodName) == 0) {
                i++;
                break;
            }
            i++;
        }
        String className = null;
        int currentLine = -1;

        if (i != -1) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[i];

            className = e.getClassName();
            className = className.substring(className.lastIndexOf(".") + 1);
            e.getMethodName();
            currentLine = e.getLineNumber();
        }

        return (message != null ? message.toString() : null) + " | (" + className + ".java:" + currentLine + ")";
    }

    /**
     * Lets callers pass lambdas that throw checked exceptions.
     */
    public interface ThrowingRunnable {
        void run() throws Throwable;
    }

    public static void runSafely(ThrowingRunnable action) {
        try {
            action.run();
        } catch (Throwable e) {
            logException(e);
        }
    }

    /**
     * Runs action on the app's background executor; a failure is logged as in runSafely.
     */
    public static void runInBackground(ThrowingRunnable action) {
        App.getBackgroundExecutor().execute(() -> runSafely(action));
    }

    /**
     * Runs action on the main thread; a failure is logged as in runSafely.
     */
    public static void runOnMainThread(ThrowingRunnable action) {
        App.mainHandler.post(() -> runSafely(action));
    }

}
