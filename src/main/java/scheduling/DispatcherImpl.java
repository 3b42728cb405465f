/*
 * Implements Dispatcher by enqueuing each action and its parameters on IntentProcessWorker with
 * the context given at construction, the same route AlarmReceiver uses for fired alarms.
 */
package scheduling;

import android.content.Context;

import java.util.Map;

import ru.pelraro.notify.core.utils.IntentProcessWorker;

public final class DispatcherImpl implements Dispatcher {
    public final Context context;

    public DispatcherImpl(Context context) {
        this.context = context;
    }

    @Override
    public void dispatch(String action, Map<String, Object> params) {
        IntentProcessWorker.enqueue(this.context, action, params);
    }
}
