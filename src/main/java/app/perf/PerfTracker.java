package app.perf;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Tracks when screens show their content: each one is logged with the time since the tracker began.
 */
public final class PerfTracker {
    public static final PerfTracker instance = new PerfTracker();

    private final ScreenTracker screenTracker = new ScreenTracker(SystemClock.elapsedRealtime());

    private PerfTracker() {
    }

    public ScreenTracker screenTracker() {
        return this.screenTracker;
    }

    public static final class ScreenTracker {
        private final long startTime;

        ScreenTracker(long startTime) {
            this.startTime = startTime;
        }

        /** context is the screen's host; a null one is logged as unknown. */
        public void onContentShown(Context context) {
            String screen = context == null ? "unknown" : context.getClass().getSimpleName();
            Log.d("PerfTracker", screen + " content shown after " + (SystemClock.elapsedRealtime() - this.startTime) + " ms");
        }
    }
}
