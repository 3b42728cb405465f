/*
 * Runs per-thread animation frame callbacks. A caller registers a callback, optionally with a
 * delay, and the first registration asks a timing source for a frame. On each frame, FrameUpdater
 * stamps the time and the scheduler calls every registered callback whose delay has passed. It
 * then compacts the list and asks for another frame while any entries remain. The timing source is
 * Choreographer on API 16 and later, and otherwise a Handler that posts about 10 ms apart.
 */
package app.animation;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

class AnimationScheduler {
    /**
     * Holds one scheduler per thread, created lazily by getInstance, so each animating thread gets
     * its own callback list and timing source.
     */
    public static final ThreadLocal<AnimationScheduler> currentScheduler = new ThreadLocal<>();
    private TimingProvider timingProvider;
    /**
     * Keeps the callbacks in the order they run each frame. A removed callback leaves a null slot
     * here until cleanUpList runs at the end of the next frame.
     */
    final ArrayList<AnimationFrameCallback> animationCallbacks = new ArrayList<>();
    /**
     * Maps a callback added with a positive delay to its due time in SystemClock.uptimeMillis. A
     * callback with no entry here is due at once.
     */
    private final SimpleArrayMap<AnimationFrameCallback, Long> callbacks = new SimpleArrayMap<>();
    /**
     * Set by removeCallback so that the current or next frame ends with a compaction pass.
     */
    private boolean needsCleanup = false;
    private final FrameUpdater frameUpdater = new FrameUpdater();
    long lastFrameTime = 0;

    interface AnimationFrameCallback {
        boolean doAnimationFrame(long frameTime);
    }

    private void cleanUpList() {
        if (this.needsCleanup) {
            // Walks backwards so that remove(i) only shifts entries that have already been
            // checked.
            for (int i = this.animationCallbacks.size() - 1; i >= 0; i--) {
                if (this.animationCallbacks.get(i) == null) {
                    this.animationCallbacks.remove(i);
                }
            }
            this.needsCleanup = false;
        }
    }

    public static AnimationScheduler getInstance() {
        ThreadLocal<AnimationScheduler> threadLocal = currentScheduler;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationScheduler());
        }
        return threadLocal.get();
    }

    private boolean isCallbackDue(AnimationFrameCallback callback, long currentTime) {
        Long dueTime = this.callbacks.get(callback);
        if (dueTime == null) {
            return true;
        }
        // The due time must be strictly earlier than now. Adding at 1000 with delay 50 gives 1050,
        // so frames at 1040 and 1050 skip the callback. A frame at 1051 runs it and drops the
        // entry, so it is due on every later frame.
        if (dueTime.longValue() < currentTime) {
            this.callbacks.remove(callback);
            return true;
        }
        return false;
    }

    public void addAnimationCallback(AnimationFrameCallback callback, long delay) {
        // Requests a frame only when the list is empty, because a non-empty list already has a
        // frame pending. Null slots left by removeCallback still count toward the size until a
        // frame compacts them.
        if (this.animationCallbacks.size() == 0) {
            getTimingProvider().postFrameCallback();
        }
        // Adding a callback that is already registered does not duplicate it, but a positive delay
        // below still resets its due time.
        if (!this.animationCallbacks.contains(callback)) {
            this.animationCallbacks.add(callback);
        }
        // A zero or negative delay leaves any earlier due time in the map untouched.
        if (delay > 0) {
            this.callbacks.put(callback, Long.valueOf(SystemClock.uptimeMillis() + delay));
        }
    }

    void doAnimationFrame(long frameTime) {
        long currentTime = SystemClock.uptimeMillis();
        // The size is reread on every pass, so callbacks appended during dispatch run in this same
        // frame if they are due. Nulled slots are skipped.
        for (int i = 0; i < this.animationCallbacks.size(); i++) {
            AnimationFrameCallback callback = this.animationCallbacks.get(i);
            if (callback != null && isCallbackDue(callback, currentTime)) {
                callback.doAnimationFrame(frameTime);
            }
        }
        cleanUpList();
    }

    TimingProvider getTimingProvider() {
        if (this.timingProvider == null) {
            // Choreographer needs API 16. Older devices fall back to Handler posts on the calling
            // thread's looper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.timingProvider = new ChoreographerTimingProvider(this.frameUpdater);
            } else {
                this.timingProvider = new HandlerTimingProvider(this.frameUpdater);
            }
        }
        return this.timingProvider;
    }

    public void removeCallback(AnimationFrameCallback callback) {
        this.callbacks.remove(callback);
        int id = this.animationCallbacks.indexOf(callback);
        if (id >= 0) {
            // Nulling the slot instead of removing it keeps indices stable when this runs inside
            // doAnimationFrame's loop.
            this.animationCallbacks.set(id, null);
            this.needsCleanup = true;
        }
    }

    class FrameUpdater {
        FrameUpdater() {
        }

        void runFrame() {
            // Callbacks receive this uptime in milliseconds, not the nanosecond frame time from
            // Choreographer.
            AnimationScheduler.this.lastFrameTime = SystemClock.uptimeMillis();
            AnimationScheduler.this.doAnimationFrame(AnimationScheduler.this.lastFrameTime);
            // Checked after cleanup, so the chain of frames stops once every callback has been
            // removed.
            if (AnimationScheduler.this.animationCallbacks.size() > 0) {
                AnimationScheduler.this.getTimingProvider().postFrameCallback();
            }
        }
    }

    private static class HandlerTimingProvider extends TimingProvider {
        private final Handler handler;
        private final Runnable frameRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Recorded when the frame runs, so postFrameCallback measures its spacing from the
                // start of the last frame.
                HandlerTimingProvider.this.lastPostTime = SystemClock.uptimeMillis();
                HandlerTimingProvider.this.updater.runFrame();
            }
        };
        long lastPostTime = -1;

        HandlerTimingProvider(FrameUpdater updater) {
            super(updater);
            // Binds to the looper of the constructing thread, which is the first thread to call
            // getTimingProvider.
            this.handler = new Handler(Looper.myLooper());
        }

        @Override
        void postFrameCallback() {
            // Keeps frames about 10 ms apart. If the last run was at 1000, then now at 1004 gives
            // a 6 ms delay and now at 1015 gives 0. The initial -1 makes the first post immediate.
            long delay = Math.max(10 - (SystemClock.uptimeMillis() - this.lastPostTime), 0L);
            this.handler.postDelayed(this.frameRunnable, delay);
        }
    }

    private static class ChoreographerTimingProvider extends TimingProvider {
        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback;

        ChoreographerTimingProvider(FrameUpdater updater) {
            super(updater);
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override // android.view.Choreographer.FrameCallback
                public void doFrame(long frameTimeNanos) {
                    ChoreographerTimingProvider.this.updater.runFrame();
                }
            };
            // Choreographer.getInstance returns the calling thread's instance, so frames arrive on
            // that thread.
            this.choreographer = Choreographer.getInstance();
        }

        @Override
        void postFrameCallback() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    static abstract class TimingProvider {
        final FrameUpdater updater;

        abstract void postFrameCallback();

        TimingProvider(FrameUpdater updater) {
            this.updater = updater;
        }
    }
}
