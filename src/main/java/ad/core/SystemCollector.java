/*
 * Records the OS name, release and API level, the default language and the time zone id, each read
 * afresh on every collect.
 */
package ad.core;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The system: OS version, language and time zone.
 */
public class SystemCollector extends StatsCollector {

    public synchronized void collect(Context context) {
        putStat("os", "Android");
        putStat("osver", Build.VERSION.RELEASE);
        putStat("osapi", String.valueOf(Build.VERSION.SDK_INT));
        putStat("language", Locale.getDefault().getLanguage());
        putStat("timezone", TimeZone.getDefault().getID());
    }
}
