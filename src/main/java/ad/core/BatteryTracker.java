/*
 * Reads the sticky battery broadcast once and records the charge percent and the charging status
 * as stats.
 */
package ad.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryTracker extends StatsCollector {

    public synchronized void collectBatteryInfo(Context context) {
        // A null receiver registers nothing and returns the last sticky battery intent, or null
        // when there is none.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            reportUnavailable();
            return;
        }

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

        if (level >= 0 && scale > 0) {
            // Integer percent of the scale, so level 57 of 200 gives 28; this is skipped when
            // either extra is missing.
            int chargeLevel = level * 100 / scale;
            putStat("bl", String.valueOf(chargeLevel));
        }
        // The status is always recorded and falls back to the unknown status constant.
        putStat("bs", String.valueOf(status));
    }

}
