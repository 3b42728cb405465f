package app.reporting;

import android.app.Application;

import app.logging.Logger2;

/**
 * Makes the reporter that the kit's crash handler hands uncaught exceptions to. The reporter
 * writes each crash, with its thread, to the kit's log.
 */
public final class CrashReporterFactory {
    public static final CrashReporterFactory instance = new CrashReporterFactory();

    private CrashReporterFactory() {
    }

    public Reporter create(Application application) {
        return (thread, error) -> Logger2.INSTANCE.errorWithCause(
                "Uncaught exception in thread " + thread.getName() + " (" + application.getPackageName() + ")", error);
    }

    public interface Reporter {
        void report(Thread thread, Throwable error);
    }
}
