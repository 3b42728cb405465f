/*
 * Measures one elapsed interval per subclass instance and reports it off the calling thread.
 * start() stamps the start time. stop(context) stamps the end, snapshots and clears both fields
 * under the lock, and hands the snapshot to a newly created executor. That task puts the snapshot
 * back into the fields while holding the monitor, so the subclass's report(info) can read it
 * through getStartTime()/getEndTime(); afterwards the prior values are restored. Subclasses supply
 * only report.
 */
package app.perf;

import android.content.Context;

import app.config.AppConfig;

import auth.oauth.OAuthHelper;

import executors.ExecutorSupport;

public abstract class PerfChecker {

    private long startTime;
    private long endTime;

    public final synchronized void start() {
        startTime = Clock.instance.elapsedRealtime();
    }

    /**
     * Clearing the fields inside the same lock lets start() begin a new measurement right away,
     * while the pending report uses only the captured start and end.
     */
    public final void stop(final Context context) {
        final long start;
        final long end;
        synchronized (this) {
            endTime = Clock.instance.elapsedRealtime();
            start = startTime;
            end = endTime;
            startTime = 0;
            endTime = 0;
        }
        // A start of 0 means start() was not called since the last stop, so nothing is reported.
        // The executor is named after the subclass, for example "SAKPerfChecker_Saver_InitPerf".
        if (start > 0) {
            String name = "SAKPerfChecker_Saver_" + getClass().getSimpleName();
            ExecutorSupport.ExecutorProvider.ExecutorFactory.create(
                    AppConfig.instance.getExecutorProvider(),
                    name,
                    0,
                    0,
                    6,
                    null).execute(() -> reportInterval(context, start, end));
        } else {
            startTime = 0;
            endTime = 0;
        }
    }

    protected final synchronized long getStartTime() {
        return startTime;
    }

    protected final synchronized long getEndTime() {
        return endTime;
    }

    protected abstract void report(String value);

    /**
     * Holding the monitor for the whole report makes start() and stop() on other threads wait
     * until it finishes, so they cannot change the values report reads.
     */
    private void reportInterval(Context context, long start, long end) {
        synchronized (this) {
            long currentStart = startTime;
            long currentEnd = endTime;
            startTime = start;
            endTime = end;
            try {
                saveAndReport(this, context);
            } finally {
                startTime = currentStart;
                endTime = currentEnd;
            }
        }
    }

    private static final void saveAndReport(
            PerfChecker this$0,
            Context context) {
        // Without a context the info is empty; a null result from getInfo is also sent as an empty
        // string.
        String info = context != null ? OAuthHelper.instance.getInfo(context) : null;
        this$0.report(info == null ? "" : info);
        this$0.startTime = 0;
        this$0.endTime = 0;
    }
}
