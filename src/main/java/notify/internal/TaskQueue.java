package notify.internal;

import java.util.List;

import deferred.Provider;
import notifycore.Notifier;

/**
 * Queue of deferred Notifier providers, listed by getPendingTasks.
 */
public interface TaskQueue {
    void clear();

    List<Provider<Notifier>> getPendingTasks();
}
