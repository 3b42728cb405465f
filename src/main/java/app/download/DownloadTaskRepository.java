/*
 * Contract for keeping download tasks that can be looked up by id and acted on: add, find, remove,
 * clear, pause, resume and cancel. Status events are reported by task id with a code and a
 * message.
 */
package app.download;

import com.huawei.openalliance.ad.ppskit.download.DownloadTask;

public interface DownloadTaskRepository {

    DownloadTask findTask(String taskId);

    void addTask(DownloadTask task);

    void notifyEvent(String taskId, int status, String message);

    void clearTasks();

    void removeTask(DownloadTask task);

    void pauseTask(DownloadTask task);

    void resumeTask(DownloadTask task);

    void cancelTask(DownloadTask task);

}
