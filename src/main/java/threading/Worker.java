package threading;

import android.os.HandlerThread;

import app.event.MessageBlockingHandler;
import app.event.MessageHandler;

/**
 * A named background thread whose handler passes every message to one MessageHandler. The thread
 * starts on the first getHandler(); an uncaught error on it goes to the given handler.
 */
public final class Worker {
    private final String name;
    private final MessageHandler messageHandler;
    private final Thread.UncaughtExceptionHandler crashHandler;
    private HandlerThread thread;
    /** Null until the thread has started. */
    public volatile MessageBlockingHandler handler;

    public Worker(String name, MessageHandler messageHandler, Thread.UncaughtExceptionHandler crashHandler) {
        this.name = name;
        this.messageHandler = messageHandler;
        this.crashHandler = crashHandler;
    }

    public synchronized MessageBlockingHandler getHandler() {
        if (handler == null) {
            thread = new HandlerThread(name);
            thread.setUncaughtExceptionHandler(crashHandler);
            thread.start();
            handler = new MessageBlockingHandler(thread.getLooper(), messageHandler);
        }
        return handler;
    }

    /** Ends the thread once the messages already queued are handled; a later getHandler() starts a new one. */
    public synchronized void shutdown() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
