package app.channel;

/**
 * The clock handed to the notification manager (NotifyComponent's alarmScheduler).
 */
public final class AlarmScheduler {
    public long now() {
        return System.currentTimeMillis();
    }
}
