/*
 * Declares a single generic callback that receives one task of the listener's bound
 * LocalDownloadTask type.
 */
package download;

import com.huawei.openalliance.ad.ppskit.download.local.base.LocalDownloadTask;

public interface DownloadDeletedListener<T extends LocalDownloadTask> {

    void onDownloadDeleted(T task);
}
