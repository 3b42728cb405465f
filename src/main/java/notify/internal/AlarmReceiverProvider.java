/*
 * Creates alarm builders from the injected context and the shared NetworkSettings. It passes true
 * to the builder exactly when activation is DISABLED.
 */
package notify.internal;

import android.content.Context;

import notifycore.AlarmReceiverFactory;
import ru.pelraro.notify.core.utils.AlarmReceiver;

public class AlarmReceiverProvider implements AlarmReceiverFactory {
    public final Context context;
    public final NotifyCore.NetworkSettings config;

    @Override
    public AlarmReceiver.AlarmBuilder newAlarm() {
        // Activation is read on every call, so a later change to the volatile setting affects
        // builders created afterwards.
        return new AlarmReceiver.AlarmBuilder(this.context, this.config.activation == ActivationMode.DISABLED);
    }

    public AlarmReceiverProvider(Context context, NotifyCore.NetworkSettings config) {
        this.context = context;
        this.config = config;
    }
}
