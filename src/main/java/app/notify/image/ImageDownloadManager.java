package app.notify.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.List;

import app.core.Notifier;

/**
 * Прокси-интерфейс для класса, ответственного за скачивание картинок
 * Позволяет подписаться на коллбэки для получения скачанных картинок
 * Поддерживает скачивание колекции картинок. Подробности в коментарии к {@link #startDownload(List)} и {@link #download(String, BitmapCallback, String)}.
 */
public interface ImageDownloadManager extends Notifier {

    /**
     * Запускает скачивание для коллекции ресурсов. Результатом является уникальный идентификатор для коллекции скачиванных ресурсов.
     * С помощью идентификатора результата можно подписаться на результат скачивания с помощью {@link app.event.AppEventType#NOTIFY_DOWNLOAD_BATCH}
     * @param urls: коллекция url ресурсов
     * @return уникальный идентификатор коллекции ресурсов или null, если коллекция пуста или все ресурсы уже получены
     */
    @Nullable
    @WorkerThread
    String startDownload(@Nullable List<String> urls);

    /**
     * Возвращает битмапу по ранее скаченному ресурсу. Если битмапы нет в кеше,
     * запускается загрузка ресурса.
     * @param url: url для битмапы
     * @param key: ключ запроса. Используется для идентификации при отадке
     * @return битмапа
     */
    @Nullable
    @WorkerThread
    Bitmap loadBitmap(String url, @Nullable String key);

    /**
     * Скачивает ресурс по url и возвращает его битмапу в коллбэк. Если скачиваемый url не является битмапой, в коллбэк придет null
     * @param url: url ресурса
     * @param callback: коллбэк
     * @param key: ключ запроса. Используется для идентификации при отадке
     */
    @WorkerThread
    void download(String url, BitmapCallback callback, @Nullable String key);
}
