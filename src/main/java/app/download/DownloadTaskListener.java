/*
 * Listener for the lifecycle events of one download task type. The state-change, pause and resume
 * callbacks also receive a flag saying whether the operation succeeded.
 */
package app.download;

import com.huawei.openalliance.ad.ppskit.download.DownloadTask;

public interface DownloadTaskListener<T extends DownloadTask> {

    void onTaskAdded(T task);

    void onTaskStarted(T task);

    void onTaskCompleted(T task);

    void onTaskFailed(T task);

    void onTaskCancelled(T task);

    void onTaskRemoved(T task);

    void onTaskStateChanged(T task, boolean success);

    void onTaskPaused(T task, boolean success);

    void onTaskResumed(T task, boolean success);

}
