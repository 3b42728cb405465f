package api;

import u00.n_2;

import v00.d_2;

import w00.f_2;

public class CancellableCall implements f_2, d_2 {
    private boolean cancelled;
    private boolean started;
    private Thread worker;

    /**
     * Records the current thread so that cancel() can interrupt it while the call runs.
     */
    public final void begin(n_2<?> emitter) {
        emitter.q(this);
        this.worker = Thread.currentThread();
        this.started = true;
    }

    public final void end(n_2<?> emitter) {
        this.started = false;
        emitter.q(null);
        this.worker = null;
    }

    @Override
    public void cancel() {
        // Cancelling before begin() or after end() has no effect, and o() stays false.
        if (this.started) {
            this.cancelled = true;
            Thread thread = this.worker;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    @Override
    public void k() {
        cancel();
    }

    @Override
    public boolean o() {
        return this.cancelled;
    }
}
