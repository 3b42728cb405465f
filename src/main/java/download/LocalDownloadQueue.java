/*
 * Keeps download tasks in a concurrent queue where they can be added without duplicates, removed,
 * and looked up by the id string each task's g() returns. Lookups go through findTask, which
 * rejects empty ids before scanning.
 */
package download;

import android.text.TextUtils;

import com.huawei.openalliance.ad.ppskit.d6_2;
import com.huawei.openalliance.ad.ppskit.download.local.base.LocalDownloadTask;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LocalDownloadQueue<T extends LocalDownloadTask> {
    /**
     * ConcurrentLinkedQueue iterators do not throw on concurrent changes, so a lookup can run
     * while another thread adds or removes.
     */
    private Queue<T> workingQueue = new ConcurrentLinkedQueue<>();

    private T findTaskFromQueue(Queue<T> queue, String taskId) {
        if (d6_2.f()) {
            d6_2.e("LocalDownloadQueue", "findTaskFromQueue, taskId:%s", taskId);
        }
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        // Linear scan in insertion order: the first task whose g() equals the id wins, and a null
        // g() never matches because equals is called on taskId.
        for (T task : queue) {
            if (taskId.equals(task.g())) {
                return task;
            }
        }
        return null;
    }

    public T findTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }


        if (d6_2.f()) {
            d6_2.e("LocalDownloadQueue", "findTask, workingQueue.size:%s",
                    workingQueue.size());
        }
        return findTaskFromQueue(workingQueue, taskId);

    }

    public synchronized void addTask(T task) {
        if (task == null) {
            return;
        }

        // Synchronized so the contains check and the offer run together; duplicates are detected
        // through the task's equals, and a skipped duplicate logs false.
        boolean isOffe = false;
        if (!workingQueue.contains(task)) {
            isOffe = workingQueue.offer(task);
        }
        d6_2.e("LocalDownloadQueue", " tasi is offe=%s", isOffe);
    }

    public boolean removeTask(T task) {
        boolean removeTask = false;
        // Returns true only when contains found the task before removal; a null task or one not
        // queued yields false.
        if (task != null && workingQueue.contains(task)) {
            workingQueue.remove(task);
            removeTask = true;

        }
        return removeTask;
    }
}
