/*
 * Holds two queues of Runnables, one drained by resume and one by attachActivity, so work can wait
 * for a lifecycle state. executeWhenResumed and executeWhenAttached first move onto the main
 * looper thread, posting through mainHandler when called from another thread, then either run the
 * task at once or queue it. attachActivity, resume, pause, detach and destroy update the flags
 * that decide this; destroy also drops queued tasks and pending posts.
 */
package com.bellalor.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Delays task execution until the activity is attached or resumed.
 */

public class LifecycleTaskQueue<T> {
    private final Handler mainHandler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
    private final Collection<Runnable> resumeTasks = new LinkedList<>();
    private final Collection<Runnable> visibleTasks = new LinkedList<>();
    private boolean paused;
    private boolean resumed;
    private boolean attached;
    private boolean destroyed;

    /**
     * Runs the task now when resumed, queues it while not resumed, and drops it whenever the
     * paused flag is set.
     */
    private void enqueueWhenResumed(Runnable task) {
        if (!resumed) {
            if (!paused) {
                resumeTasks.add(task);
            }
        } else if (!paused) {
            task.run();
        }
    }

    /**
     * Uses the same scheme keyed on attached, with destroyed in the role of paused: after destroy
     * every task is dropped until the next attachActivity.
     */
    private void enqueueWhenAttached(Runnable task) {
        if (!attached) {
            if (!destroyed) {
                visibleTasks.add(task);
            }
        } else if (!destroyed) {
            task.run();
        }
    }

    public void attachActivity(T activity) {
        destroyed = false;
        attached = true;
        Logger2.info("TasksRecord", "attach " + activity);
        // With a null activity the flags still change but queued tasks are kept; since attached is
        // now true, new tasks run at once while the old ones wait for a later non-null attach.
        if (activity != null) {
            for (Runnable r : visibleTasks) {
                Logger2.info("TasksRecord", "run " + activity + " " + r);
                r.run();
            }
            visibleTasks.clear();
        }
    }

    public void destroy() {
        // Removes posts not yet handled, so tasks sent from other threads before destroy are never
        // queued or run.
        mainHandler.removeCallbacksAndMessages(null);
        destroyed = true;
        resumeTasks.clear();
        visibleTasks.clear();
    }

    public void detach() {
        Logger2.info("TasksRecord", "detach " + attached);
        attached = false;
    }

    public void executeWhenResumed(final Runnable task) {
        Logger2.info("TasksRecord", "executeOnVisible activity=" + resumed + " paused=" + paused + " " + task);
        // Moving onto the main thread keeps every queue change and task run on one thread; a
        // posted task is run or queued by the flags as they stand when the post is handled.
        final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        final Runnable t = () -> enqueueWhenResumed(task);
        if (isMainThread) {
            t.run();
        } else {
            mainHandler.post(t);
        }
    }

    public void executeWhenAttached(final Runnable task) {
        Logger2.info("TasksRecord", "executeOnVisible activity=" + attached + " destroyed=" + destroyed + " " + task);
        final boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        final Runnable t = () -> enqueueWhenAttached(task);
        if (isMainThread) {
            t.run();
        } else {
            mainHandler.post(t);
        }
    }

    public void pause() {
        Logger2.info("TasksRecord", "pause " + resumed);
        resumed = false;
    }

    public void resume(T activity) {
        paused = false;
        resumed = true;
        Logger2.info("TasksRecord", "resume " + activity);
        if (activity != null) {
            for (Runnable r : resumeTasks) {
                Logger2.info("TasksRecord", "run " + activity + " " + r);
                r.run();
            }
            resumeTasks.clear();
        }
    }
}
