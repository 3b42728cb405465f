package app.crash;

import app.reporting.CrashReporterFactory;

/**
 * Reports an uncaught exception, then hands it to the handler that was the default when this
 * one was made, so the process ends as it would have without it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashReporterFactory.Reporter reporter;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(CrashReporterFactory.Reporter reporter) {
        this.reporter = reporter;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            reporter.report(thread, error);
        } catch (Throwable ignored) {
            // A failing reporter must not hide the original crash.
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
