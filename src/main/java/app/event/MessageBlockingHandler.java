package app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import notify.internal.NotifyFactory;

public class MessageBlockingHandler extends Handler {

    public final MessageHandler handler;

    public MessageBlockingHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        this.handler = messageHandler;
    }

    public boolean isOnLooperThread() {
        return getLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        this.handler.handleMessage(message);
    }

    // Handles the message on this handler's thread and waits until that is done.
    public void sendBlocking(final Message message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MessageBlockingHandler.this.handler.handleMessage(message);
                // The message is recycled after handling, so callers must not touch it afterwards.
                message.recycle();
            }
        };
        // With the library's strict switch (state.enabled) on, a call from the main thread throws.
        // Otherwise the task is posted and this thread waits. If post fails, it returns without
        // running or recycling the message.
        // Calling this from this handler's own looper thread never returns, because the posted
        // task cannot run while that thread waits.
        if (!NotifyFactory.getComponent().state.enabled || !Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            BlockingRunnable blockingRunnable = new BlockingRunnable(runnable);
            if (post(blockingRunnable)) {
                synchronized (blockingRunnable) {
                    // The loop guards against spurious wakeups. Interrupts are swallowed and
                    // waiting continues.
                    while (!blockingRunnable.done) {
                        try {
                            blockingRunnable.wait();
                        } catch (InterruptedException unused) {
                        }
                    }
                }
                return;
            }
            return;
        }
        throw new IllegalStateException("Blocking call from UI thread");
    }

    public static final class BlockingRunnable implements Runnable {
        public boolean done;
        public final Runnable task;

        public BlockingRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } finally {
                // This runs in finally and under the lock, so the waiter is released even if the
                // task throws.
                synchronized (this) {
                    this.done = true;
                    notifyAll();
                }
            }
        }
    }
}
