package ad.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Extra settings of the device: the time format the user chose.
 */
public class ExtraInfoCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        putStat("time_format", timeFormat);
    }
}
