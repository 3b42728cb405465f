package ad.core;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times of the device: the wall clock and how long it has been up.
 */
public class TimingCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        putStat("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        putStat("uptime", String.valueOf(SystemClock.elapsedRealtime() / 1000));
    }
}
