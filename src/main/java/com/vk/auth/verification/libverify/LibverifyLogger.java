/*
 * Implements the c_2 logging interface by writing to AppLogger. Each line starts with "[Libverify]
 * " and joins the tag, message and, where given, the throwable's message with underscores. For
 * example, tag "Init" and message "start" give "[Libverify] Init_start". Calls to a, c and both d
 * overloads go to debug. Calls to b and e go to error.
 */
package com.vk.auth.verification.libverify;

import app.logging.AppLogger;

public final class LibverifyLogger implements ka0.c_2 {
    @Override
    public void a(String tag, String message) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        appLogger.debug("[Libverify] " + tag + '_' + message);
    }

    @Override
    public void b(String tag, String message, Throwable t) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        // A null throwable puts the text "null" at the end rather than dropping the last part.
        appLogger.error("[Libverify] " + tag + '_' + message + '_' + (t != null ? t.getMessage() : null));
    }

    @Override
    public void c(String tag, String message, Throwable t) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        appLogger.debug("[Libverify] " + tag + '_' + message + '_' + (t != null ? t.getMessage() : null));
    }

    @Override
    public void d(String tag, String message) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        appLogger.debug("[Libverify] " + tag + '_' + message);
    }

    @Override
    public void e(String tag, String message) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        appLogger.error("[Libverify] " + tag + '_' + message);
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        AppLogger appLogger;

        appLogger = AppLogger.INSTANCE;
        // Same layout as c; only the parameter name differs, and both go to debug.
        appLogger.debug("[Libverify] " + tag + '_' + message + '_' + (throwable != null ? throwable.getMessage() : null));
    }
}
