/*
 * Holds pending tasks as Notifier providers and can clear them.
 */
package notify.internal;

import java.util.List;

import javax.inject.Provider;
import app.core.Notifier;

public interface TaskQueue {
    void clear();

    List<Provider<Notifier>> getPendingTasks();
}
