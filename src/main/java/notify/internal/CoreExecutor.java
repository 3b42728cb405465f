/*
 * Runs the library's message bus and background work. Posted messages queue on a single dispatcher
 * HandlerThread, whose handler calls back into handleMessage, which passes each one to the bus.
 * The bus therefore sees messages one at a time, in posting order, on that thread. The dispatcher
 * and the worker pool are each created on first request under this object's lock and then reused,
 * and their threads report crashes to uncaughtHandler.
 */
package notify.internal;

import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageBlockingHandler;
import app.event.MessageHandler;
import app.event.MessageRouter;
import app.core.Notifier;
import javax.inject.Provider;
import dagger.Lazy;
import g60.DispatcherProvider;
import scheduling.TaskExecutor;

/**
 * The library's core executor: a dispatcher thread whose handler hands every message to the bus,
 * and a background worker whose rejected tasks go to the rejection handler.
 */
public final class CoreExecutor implements DispatcherProvider, MessageHandler {
    public final MessageRouter bus;
    public final Thread.UncaughtExceptionHandler uncaughtHandler;
    public final NotifyCore.LibraryState state;
    public final RejectedExecutionHandler rejectionHandler;
    public final Lazy<TaskExecutor> executor;
    private MessageBlockingHandler dispatcher;
    private ExecutorService backgroundWorker;

    public CoreExecutor(MessageRouter bus, Thread.UncaughtExceptionHandler uncaughtHandler, NotifyCore.LibraryState state, RejectedExecutionHandler rejectionHandler, Lazy<TaskExecutor> executor) {
        this.bus = bus;
        this.uncaughtHandler = uncaughtHandler;
        this.state = state;
        this.rejectionHandler = rejectionHandler;
        this.executor = executor;
    }

    @Override
    public synchronized MessageBlockingHandler getDispatcher() {
        // The thread and its handler are built once; later calls from any thread get the same
        // handler.
        if (this.dispatcher == null) {
            HandlerThread thread = new HandlerThread("notify_dispatcher");
            thread.setUncaughtExceptionHandler(this.uncaughtHandler);
            thread.start();
            this.dispatcher = new MessageBlockingHandler(thread.getLooper(), this);
        }
        return this.dispatcher;
    }

    @Override
    public boolean handleMessage(Message message) {
        this.bus.dispatch(message);
        // Returning true marks every message as handled.
        return true;
    }

    @Override
    public void post(Message message) {
        getDispatcher().sendMessage(message);
    }

    @Override
    public void release() {
        // The reset is queued like any other message, so messages posted earlier reach the bus
        // first.
        post(EventMessages.create(AppEventType.API_RESET, null));
    }

    @Override
    public synchronized ExecutorService getBackgroundWorker() {
        if (this.backgroundWorker == null) {
            // With no core threads, at most one thread and an unbounded queue, tasks run one after
            // another in submission order. The thread exits after 60 idle seconds, and a new one
            // starts with the next task. The queue never fills, so the rejection handler sees only
            // tasks offered after shutdown.
            this.backgroundWorker = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "notify_worker");
                thread.setUncaughtExceptionHandler(this.uncaughtHandler);
                return thread;
            }, this.rejectionHandler);
        }
        return this.backgroundWorker;
    }

    @Override
    public void attach(TaskQueue queue) {
        // Runs on the dispatcher thread, so clearing the queue and initializing the pending
        // notifiers happen in turn with the bus messages.
        getDispatcher().post(() -> {
            queue.clear();
            for (Provider<Notifier> task : queue.getPendingTasks()) {
                task.get().initialize();
            }
        });
    }
}
