/*
 * Keeps, per handler, the runnable posted on the dispatcher so that it can be found and cancelled.
 * The map is guarded by this object's lock.
 */
package notify.internal;

import java.util.HashMap;
import java.util.Map;

import app.device.Scheduler;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import g60.DispatcherProvider;
import javax.inject.Provider;

/**
 * Wakes a handler on the dispatcher thread with a check message (EVENT_MANAGER_CHECK_REPORT)
 * after the given delay; a handler has at most one wake-up pending, and a new request replaces it.
 */
public final class ImmediateScheduler implements Scheduler {
    public final Provider<DispatcherProvider> coreProvider;
    public final Map<MessageHandler, Runnable> pending = new HashMap<>();

    public ImmediateScheduler(Provider<DispatcherProvider> coreProvider) {
        this.coreProvider = coreProvider;
    }

    @Override
    public synchronized void scheduleImmediate(final MessageHandler handler, boolean flag, long delayMillis) {
        // A new request first takes the earlier wake-up off the dispatcher queue, so scheduling
        // 500 ms and then 200 ms for one handler fires only the 200 ms one.
        cancelImmediate(handler);
        Runnable wakeUp = new Runnable() {
            @Override
            public void run() {
                synchronized (ImmediateScheduler.this) {
                    // Identity check, so that a wake-up which already started does not remove a
                    // newer entry put in meanwhile.
                    if (pending.get(handler) == this) {
                        pending.remove(handler);
                    }
                }
                // Called outside the lock, on the dispatcher thread.
                handler.handleMessage(EventMessages.create(AppEventType.EVENT_MANAGER_CHECK_REPORT, null));
            }
        };
        pending.put(handler, wakeUp);
        coreProvider.get().getDispatcher().postDelayed(wakeUp, delayMillis);
    }

    @Override
    public synchronized void cancelImmediate(MessageHandler handler) {
        Runnable wakeUp = pending.remove(handler);
        if (wakeUp != null) {
            coreProvider.get().getDispatcher().removeCallbacks(wakeUp);
        }
    }
}
