/*
 * Runs a fixed list of stats tasks on one background thread. start creates the TaskThread and
 * hands each task from the list to schedule. schedule gives the task that thread as its handler
 * and posts it once, after the task's delay. start may be called only once, and schedule has any
 * effect only after start.
 */
package stats;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class SendDaemon implements StatsDaemon {
    /**
     * Stays null until start; isStarted reports exactly whether it is set.
     */
    private TaskThread thread;
    private final ArrayList<StatsTask> tasks;

    public SendDaemon(ArrayList<StatsTask> tasks) {
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        this.tasks = tasks;
    }

    @Override
    public void schedule(StatsTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Before start the thread is null, so the task gets a null handler and its reschedule
        // posts nothing.
        task.setHandler(this.thread);
        task.reschedule();
    }

    @Override
    public boolean isStarted() {
        return this.thread != null;
    }

    @Override
    public void start() {
        // A second start throws IllegalStateException, so one daemon never creates two threads.
        if (!(this.thread == null)) {
            throw new IllegalStateException("SendDaemon is already started".toString());
        }
        // The thread must exist before the loop, because schedule hands this field to every task.
        this.thread = new TaskThread("VKStatsSendThread", 5);
        Iterator<StatsTask> it = this.tasks.iterator();
        while (it.hasNext()) {
            schedule(it.next());
        }
    }
}
