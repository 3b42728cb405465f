package app.notify.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

import logging.Logger2;
import app.event.AppEventType;
import app.event.EventMessages;

/**
 * {@link BitmapCallback} для отслеживания успешной загрузки всех ресурсов из коллекции
 */
public class BatchDownloadCallback implements BitmapCallback {

    /** Таск, который удаляется из коллекции при успешной загрузке */
    @NonNull public final ImageDownloadTask task;

    /** Ссылка на {@link ImageDownloadManagerImpl} */
    @NonNull public final ImageDownloadManagerImpl manager;

    /** Идентификатор коллекции, бетч которой тут ожидается */
    @NonNull public final String url;


    /**
     * url holds the batch id from startDownload, not a resource url.
     */
    public BatchDownloadCallback(@NonNull ImageDownloadManagerImpl manager, @NonNull String url, @NonNull ImageDownloadTask task) {
        this.manager = manager;
        this.url = url;
        this.task = task;
    }

    @WorkerThread
    @Override
    public void onBitmapReady(Bitmap bitmap) {

        final boolean success = bitmap != null;
        // Any null result ends the batch: the queue is dropped and false is dispatched. Each
        // further null from its tasks dispatches false again.
        if (!success) {
            manager.batchQueues.remove(url);
            manager.eventBus.dispatch(EventMessages.create(AppEventType.NOTIFY_DOWNLOAD_BATCH, url, false));
            return;
        }
        // After a failure the queue is gone, so later successes for this batch dispatch nothing.
        List<ImageDownloadTask> taskList = manager.batchQueues.get(url);

        // Если список ожидающих тасков серии существует
        if(taskList != null) {

            // Удаляем из него текущий таск
            if(!taskList.remove(task)) {
                // Если не нашли таск в списке, то выведем ворнинг и продолжим.
                Logger2.warning(ImageDownloadManagerImpl.TAG, "Not found %s in %s", task.url, url);
            } else {
                Logger2.debug(ImageDownloadManagerImpl.TAG, "Remove %s from %s queue", task.url, url);
            }

            // Если список стал пустым, то рассылаем об этом оповещение
            if(taskList.isEmpty()) {
                manager.eventBus.dispatch(EventMessages.create(AppEventType.NOTIFY_DOWNLOAD_BATCH, url, true));
            }
        }
    }
}
