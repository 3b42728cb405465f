package scheduling;

import java.util.concurrent.Executor;

/**
 * Runs the library's tasks on the application's main thread.
 */
public interface TaskExecutor extends Executor {
}
