package notifycore;

import ru.pelraro.notify.core.utils.AlarmReceiver;

/**
 * Builds the alarms the library schedules.
 */
public interface AlarmReceiverFactory {
    AlarmReceiver.AlarmBuilder newAlarm();
}
