package com.bellalor.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Ticks arrive on the main thread. It uses elapsedRealtime, so wall-clock changes do not shift the
 * countdown.
 */
public abstract class CountDownTimerCore {
    private long millisInFuture;
    private long countDownInterval;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean cancelled = false;

    private long stopTimeMillis;

    /**
     * Static, with a weak reference, so pending messages do not keep the timer alive; if it is
     * collected, ticks stop silently.
     */
    private static class TickHandler extends Handler  {
        private WeakReference<CountDownTimerCore> timerRef;

        TickHandler() {
            super(Looper.getMainLooper());
        }

        void setTimer(CountDownTimerCore timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            final CountDownTimerCore timer = this.timerRef.get();
            if (timer == null)
                return;

            synchronized (timer) {

                // Drops a message already dequeued before cancel removed the rest.
                if (timer.cancelled) {
                    return;
                }

                final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

                // Ends with onFinish(false); no last tick is sent for the remainder.
                if (millisLeft <= 0) {
                    timer.onFinish(false);
                } else if (millisLeft < timer.countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // Example: with a 1000 ms interval and an onTick taking 300 ms, the next delay
                    // is 700. At 2300 ms it starts at -1300 and becomes 700, skipping two ticks.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // countDownInterval must be above 0, or this loop never ends.
                        delay += timer.countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }

    }


    private final TickHandler handler;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish(boolean)}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimerCore(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        // Values are not checked here; see the rule on the interval in handleMessage.
        this.countDownInterval = countDownInterval;
        handler = new TickHandler();
        handler.setTimer(this);
    }

    /**
     * Creates a timer without a duration; {@link #start()} finishes it at once.
     */
    public CountDownTimerCore() {
        // The minimum value makes start() finish before any tick is scheduled, so the interval is
        // never read.
        this.millisInFuture = Long.MIN_VALUE;
        this.countDownInterval = Long.MIN_VALUE;
        handler = new TickHandler();
        handler.setTimer(this);
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        this.cancelled  = true;
        handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimerCore start() {
        // Clears a previous cancel, so a cancelled timer can be started again.
        cancelled = false;
        handler.removeMessages(1);
        if (millisInFuture <= 0) {
            // Called synchronously on the caller's thread, not through the handler.
            onFinish(true);
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick fires at once with nearly the whole duration left.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     *
     * @param finishedImmediately true if the timer had no time left when started.
     */
    public abstract void onFinish(boolean finishedImmediately);

}
