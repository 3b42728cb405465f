/*
 * Debounces actions on the main looper by using queued what=0 messages on its own Handler as a
 * busy marker; the handler does nothing with them, and only their presence is checked.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class DebounceTimer {
    private long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DebounceTimer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Returns true while a window is still running, meaning the caller should skip, and false
     * after starting one. With a 500 ms delay, calls at 0, 200 and 600 ms return false, true,
     * false.
     */
    public synchronized boolean tryStart() {
        if (isPending()) {
            return true;
        }
        restart();
        return false;
    }

    public synchronized boolean tryStartWithDelay(long delay) {
        if (isPending()) {
            return true;
        }
        schedule(delay);
        return false;
    }

    public synchronized boolean isPending() {
        return this.handler.hasMessages(0);
    }

    public synchronized void restart() {
        schedule(this.delayMillis);
    }

    /**
     * Adds a message without removing earlier ones, so isPending stays true until the latest one
     * expires.
     */
    public synchronized void schedule(long delay) {
        this.handler.sendEmptyMessageDelayed(0, delay);
    }
}
