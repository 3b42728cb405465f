/*
 * Declares start and pause callbacks, each taking either a task object or an id string, plus an
 * id-keyed failure callback.
 */
package download;

import com.huawei.openalliance.ad.ppskit.download.local.AppLocalDownloadTask;

public interface LocalDownloadCallback {

    public void onTaskStarted(AppLocalDownloadTask task);

    public void onTaskStartedById(String installedId);

    public void onTaskPaused(AppLocalDownloadTask task);

    public void onTaskPausedById(String installedId);
    void onTaskFailed(String installId);
}
