/*
 * Callbacks for an app download starting or stopping, reported either with the task object or with
 * only a string key.
 */
package app.download;

import com.huawei.openalliance.ad.ppskit.download.app.AppDownloadTask;

public interface AppDownloadTaskListener {

    void onAppDownloadStart(AppDownloadTask task);

    void onAppDownloadStartByPackage(String key);

    void onAppDownloadStop(AppDownloadTask task);

    void onAppDownloadStopByPackage(String key);

}
