/*
 * Removes a task's URL from the manager's task map whenever the task reports any result, null
 * included, so the next request for that URL builds a new task.
 */
package app.notify.image;

import android.graphics.Bitmap;

import androidx.annotation.WorkerThread;

/**
 * Колбэк, удаляющий url из {@link ImageDownloadManagerImpl#tasksByUrl} по завершении скачивания
 */
public class UrlRemoveCallback implements BitmapCallback {
    public final String url;
    public final ImageDownloadManagerImpl manager;

    @WorkerThread
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        manager.tasksByUrl.remove(url);
    }

    public UrlRemoveCallback(ImageDownloadManagerImpl manager, String url) {
        this.manager = manager;
        this.url = url;
    }
}
