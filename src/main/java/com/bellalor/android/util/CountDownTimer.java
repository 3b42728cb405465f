/*
 * Runs a countdown on a Handler: start() fixes a deadline and posts a message, and each handled
 * message either calls onFinish, waits out a final partial interval, or calls onTick and re-posts
 * itself for the next interval. cancel() sets a flag and drops queued messages. start, cancel and
 * the handler all lock the timer object, and the handler reaches the timer only through a
 * WeakReference, so a collected timer gets no more callbacks.
 */
package com.bellalor.android.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class CountDownTimer {

    /**
     * Both stay at Long.MIN_VALUE with the no-argument constructor, so start() then takes the
     * millisInFuture <= 0 branch and calls onFinish at once.
     */
    private long millisInFuture = Long.MIN_VALUE;

    private long countDownInterval = Long.MIN_VALUE;

    private long stopTimeMillis;

    private boolean cancelled = false;

    public CountDownTimer() {
    }

    public CountDownTimer(final long millisInFuture, final long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private static class CountDownHandler extends Handler {

        private final WeakReference<CountDownTimer> timerRef;

        CountDownHandler(final CountDownTimer timer) {
            timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(final Message msg) {
            final CountDownTimer timer = timerRef.get();
            if (timer == null) {
                return;
            }

            synchronized (timer) {
                // Catches a message that was already being dispatched when cancel() removed the
                // queued ones.
                if (timer.cancelled) {
                    return;
                }

                final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    timer.onFinish();
                } else if (millisLeft < timer.countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    timer.onTick(millisLeft);

                    // Subtracts the time onTick took: an interval of 1000 and a 300 ms onTick give
                    // a 700 ms delay.
                    long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                    // If onTick overran, whole intervals are skipped: a 2500 ms onTick with
                    // interval 1000 gives -1500, then -500, then 500.
                    while (delay < 0) {
                        delay += timer.countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }

    private final Handler handler = new CountDownHandler(this);

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized CountDownTimer start() {
        // Clearing the flag lets a cancelled timer be started again.
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }
}
