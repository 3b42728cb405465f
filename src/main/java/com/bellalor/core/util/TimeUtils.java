package com.bellalor.core.util;

import com.instacart.library.truetime.TrueTime;

import java.util.TimeZone;

public class TimeUtils {

    // количество секунд от Эпохи по системным часам
    public static long getEpochSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    // получает текущее время в локальной тайм-зоне и конвертит в секунды
    public static long getLocalTimeSeconds() {
        long nMillis = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        nMillis += tz.getOffset(nMillis);
        return nMillis / 1000L;
    }

    /**
     * On any failure this falls back to the device clock, so the result may not be synchronised.
     */
    public static long getNtpTimeMillis() {
        try {
            return TrueTime.now().getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    public static long getNtpTimeSeconds() {
        return getNtpTimeMillis() / 1000L;
    }
}
