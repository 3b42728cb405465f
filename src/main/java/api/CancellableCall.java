/*
 * Lets an RxJava emitter's blocking work be cancelled by interrupting the thread that runs it. The
 * work calls begin on its own thread, which registers this object with the emitter and records
 * that thread, and calls end when finished. Disposal in between sets the cancelled flag and
 * interrupts the recorded thread.
 */
package api;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Cancellable;

public class CancellableCall implements Cancellable, Disposable {
    private volatile boolean cancelled;
    private boolean started;
    private Thread worker;

    public final void begin(ObservableEmitter<?> emitter) {
        emitter.setCancellable(this);
        synchronized (this) {
            this.worker = Thread.currentThread();
            this.started = true;
        }
    }

    public final void end(ObservableEmitter<?> emitter) {
        synchronized (this) {
            this.started = false;
        }
        // Replacing the cancellable makes RxJava dispose the previous one, which calls cancel();
        // started is cleared first so that call does nothing.
        emitter.setCancellable(null);
        this.worker = null;
    }

    @Override
    public synchronized void cancel() {
        // Cancelling before begin() or after end() has no effect, and isDisposed() stays false.
        if (this.started) {
            this.cancelled = true;
            Thread thread = this.worker;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return this.cancelled;
    }
}
