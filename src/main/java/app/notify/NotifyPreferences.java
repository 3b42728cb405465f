/*
 * Exposes stored library state as a Notifier: the user ID with its timestamp, the install ID,
 * sync, event and session times, counters, flags and device ID tracking. NotifyApiImpl calls
 * saveUserId, getLastUserId and setDeviceIdTracking from its message handler.
 */
package app.notify;

import android.util.Pair;

import app.core.Notifier;

public interface NotifyPreferences extends Notifier {
    void clearStorage();

    boolean containsKey(String str);

    void flush();

    Pair<String, Long> getCachedUserId();

    String getInstallId();

    Integer getLastErrorCode();

    Pair<String, Long> getLastUserId();

    Long getLastSyncTime();

    Integer getPushRetryCount();

    Long getFirstRunTime();

    Long getLastEventTime();

    Long getUserPropertyTime();

    Long getSessionStartTime();

    Long getUserIdTime();

    long getStoredCounter(long defaultValue);

    boolean isPushEnabled();

    boolean isOptedOut();

    boolean isUserIdSet();

    boolean isFirstLaunch();

    boolean isInRange(long from, long to);

    void markSent();

    void resetState();

    void saveUserId(String str);

    void setDeviceIdTracking(boolean enabled);
}
