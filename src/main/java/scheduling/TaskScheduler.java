package scheduling;

import java.util.concurrent.Executor;

/**
 * Runs the library's tasks on its handler thread.
 */
public interface TaskScheduler extends Executor {
}
