package app.system;

import app.channel.AlarmScheduler;
import dagger.internal.Factory;

/**
 * Builds the notification clock; it takes no dependencies, so one shared factory instance serves.
 */
public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
    @Override
    public AlarmScheduler get() {
        return new AlarmScheduler();
    }

    public static final class InstanceHolder {
        public static final AlarmSchedulerFactory INSTANCE = new AlarmSchedulerFactory();
    }
}
