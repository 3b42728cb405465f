package g60;

import android.os.Message;

import java.util.concurrent.ExecutorService;

import app.event.MessageBlockingHandler;
import notify.internal.TaskQueue;

/**
 * The notify library's core executor: the dispatcher thread, whose handler hands every message to
 * the message bus, and a background worker for work off that thread.
 */
public interface DispatcherProvider {

    /** The handler of the dispatcher thread. */
    MessageBlockingHandler getDispatcher();

    /** Hands the message to the bus on the dispatcher thread. */
    void post(Message message);

    /** Resets the library's components (API_RESET on the bus), e.g. after a settings change. */
    void release();

    ExecutorService getBackgroundWorker();

    /**
     * Sets the queue's owner up on the dispatcher thread: clear() registers it on the bus, then each
     * pending component is built and initialized.
     */
    void attach(TaskQueue queue);
}
