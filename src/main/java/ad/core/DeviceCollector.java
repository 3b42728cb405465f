/*
 * Records the device maker and model and the screen's pixel size, density scale and dpi, all as
 * text.
 */
package ad.core;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device: maker, model and screen.
 */
public class DeviceCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        putStat("manufacture", Build.MANUFACTURER);
        putStat("model", Build.MODEL);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each call overwrites these keys with the metrics read at that moment.
        putStat("w", String.valueOf(metrics.widthPixels));
        putStat("h", String.valueOf(metrics.heightPixels));
        putStat("density", String.valueOf(metrics.density));
        putStat("dpi", String.valueOf(metrics.densityDpi));
    }
}
