package app.notify.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import g60.DispatcherProvider;
import app.event.AppEventType;
import app.event.EventMessages;
import ru.pelraro.libnotify.requests.ContentRequest;
import ru.pelraro.libnotify.requests.response.ContentApiResponse;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import content.ContentSource;

/**
 * One download of one url, shared by all callers of that url while it is stored in tasksByUrl.
 */
public class ImageDownloadTask {
    private static final String TAG = "NotifyImageDownloadTask";

    /** url ресурса, по которому он скачивается*/
    @NonNull public final String url;

    /** Коллбэки ожидающие конца скачивания ресурса. В рамках выполнения {@link #notifyCallbacks(Bitmap)} они получают или данные, или null в зависимости
     * от результата скачивания. Очищение через {@link #notifyCallbacks} по-умолчанию не происходит!
     **/
    public final List<BitmapCallback> callbacks = new ArrayList<BitmapCallback>();

    /** Кеш битмап */
    public final androidx.collection.LruCache<String, Bitmap> bitmapCache;

    /** Провайдер файловых стримов ресурсов */
    @NonNull
    public final javax.inject.Provider<ContentSource> streamProvider;

    /** Признак загрузки в настоящий момент */
    public boolean loading;

    /**
     * Колбэк на получение ответа от сервера. В любом варианте сервер вернул результат, никаких дополнительных
     * проверок тут не учитвается
     * @param response ответ сервера, возможно с телом
     */
    @WorkerThread
    public final void onResponse(@Nullable ContentApiResponse response) {
        // не нашли такого ресурса, сразу вызываем коллбэки
        if (response == null) {
            // Also clears loading through notifyCallbacks, so the task can be loaded again.
            notifyCallbacks(null);
            return;
        }

        // Пытаемся превратить стрим в битмапу
        Bitmap bitmap = null;
        InputStream content = response.content;
        if (content != null) {
            try {
                bitmap = decodeStream(content);
            } catch (IOException e) {
                // Undecodable data counts as a failure: callbacks get null and nothing is cached.
                Logger2.error(TAG, e, "Error when decode bitmap from stream. For url: %s", url);
                notifyCallbacks(null);
                return;
            } finally {
                // The finally block closes the stream even after a decode error.
                try {
                    content.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }
        } else {
            // Falls through with bitmap still null, so a response without content notifies null,
            // the same as a missing resource.
            Logger2.debug(TAG, "Not found stream for resource: %s", url);
        }

        // на этой стадии у нас есть либо битмапа и хочется показать ее, либо битмапы нет и хочется показать пустоту (хоть null)
        notifyCallbacks(bitmap);
    }

    public ImageDownloadTask(@NonNull String url, @NonNull androidx.collection.LruCache<String, Bitmap> bitmapCache, @NonNull javax.inject.Provider<ContentSource> streamProvider) {
        this.url = url;
        this.bitmapCache = bitmapCache;
        this.streamProvider = streamProvider;
    }

    /**
     * Returns true only when the message concerned this task's url and the callbacks were
     * notified.
     */
    public boolean onMessage(AppEventType eventType, Message message) {
        switch (eventType) {
            case SERVER_ACTION_RESULT:
                ResponseBase body = (ResponseBase) EventMessages.getData(message);
                if(body instanceof ContentApiResponse) {
                    ContentApiResponse responseBase = (ContentApiResponse) body;
                    Request request = body.request;
                    // Assumes a ContentApiResponse always carries a ContentRequest. Other urls
                    // fall through to false.
                    if (((ContentRequest) request).requestData.data.equals(url)) {
                        Logger2.debug(TAG, "Success download %s", url);
                        onResponse(responseBase);
                        return true;
                    }
                }
                break;

            case SERVER_ACTION_REMOVED:
                Request removedRequest = (Request) EventMessages.getData(message);
                return onFailure(removedRequest);

            case SERVER_ACTION_FAILURE:
                return onFailure((Request) EventMessages.getArg(message, 0));
        }

        return false;
    }

    public final boolean onFailure(@Nullable Request request) {
        // Removal and failure messages for other requests are ignored, so one failure notifies
        // only the task whose url matches.
        if (!(request instanceof ContentRequest)) {
            return false;
        }

        final ContentRequest contentRequest = (ContentRequest) request;
        final String resource = contentRequest.requestData.data;
        if (!resource.equals(url)) {
            return false;
        }

        Logger2.debug(TAG, "Failed download %s", url);
        onResponse(null);
        return true;
    }

    /**
     * Преобразовывает полученный из сети стрим в битмапу
     * @param content: тело ответа с бинарными данными
     * @return готовая битмапа
     * @throws IOException если происходит ошибка при декодинге
     */
    public final Bitmap decodeStream(@NonNull InputStream content) throws IOException {
        Logger2.debug(TAG, "Decode from stream: %s for url: %s", content, url);
        InputStream reopened = null;

        // Streams that neither support mark nor are file streams are decoded as they are.
        if(content.available() == 0) {
            if (content.markSupported()) {
                // Мы не можем прочитать ни одного байта, значит надо вернуться в начало.
                content.reset();
            } else if (content instanceof FileInputStream) {
                content.close();
                // Файловый стрим не поддерживает reset, поэтому открываем поток заново
                reopened = streamProvider.get().openStream(url);
                content = reopened;
            }
        }

        // Декодируем битмап
        final Bitmap value;
        try {
            value = BitmapFactory.decodeStream(content);
        } finally {
            if (reopened != null) {
                reopened.close();
            }
        }
        // decodeStream returns null for data it cannot read. Turning that into IOException lets
        // callers handle it like a read error.
        if (value == null) {
            throw new IOException("Can't decode an image from url: " + url);
        }

        // Сохраняем битмап в кэш
        bitmapCache.put(url, value);
        // Size is logged in KB: 4,000,000 bytes logs as 3906.
        Logger2.debug(TAG, "Put bitmap to bitmapCache url %s with size %s", url, value.getByteCount() / 1024);
        return value;
    }

    /**
     * Ищет битмапу в кеше и в файле, иначе запрашивает ресурс с сервера.
     * Возвращает null, если битмапа еще не готова или загрузка уже идет.
     */
    public Bitmap load(@NonNull DeviceIdentity2 deviceIdentity, @NonNull RequestExecutor requestManager, DispatcherProvider dispatcherProvider) throws UnsupportedEncodingException, NoSuchAlgorithmException, MalformedURLException, IllegalArgumentException, JsonParseException {
        // download reposts onto the dispatcher thread, while startDownload and loadBitmap throw
        // before reaching this check.
        if (!dispatcherProvider.getDispatcher().isOnLooperThread()) {
            throw new IllegalStateException("This method must be called from the dispatcher thread.");
        }

        // Если мы уже ищем, то ничего больше не делаем, но и не говорим, что битмапы нет
        if (loading) {
            // loading is cleared only in notifyCallbacks. Until then every load returns null and
            // sends no second request.
            return null;
        } else {
            loading = true;
        }

        // При пустом url оповещаем всех ожидающих и бросаем исключение
        if (TextUtils.isEmpty(url)) {
            // Notifies waiting callbacks with null and clears loading before the throw.
            onResponse(null);
            throw new IllegalArgumentException("Content url empty");
        }

        // кеш мы пробуем сразу
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap != null) {
            // A cache hit notifies synchronously, before load returns.
            notifyCallbacks(bitmap);
            return bitmap;
        }
        try {
            // Если не нашли, ищем файл
            final InputStream stream = streamProvider.get().openStream(url);
            // A null stream goes straight to the server request.
            if (stream != null) {
                try {
                    bitmap = decodeStream(stream);
                    notifyCallbacks(bitmap);
                    return bitmap;
                } catch (IOException e) {
                    // A file that fails to decode falls through to the server request.
                    Logger2.error(TAG, e, "Failed convert stream to bitmap for %s", url);
                } finally {
                    try {
                        stream.close();
                    }catch (IOException ignored) {}
                }
            }
            // Не удалось получить данные ни из битмап кеша, ни из дискового. Придется просить данные
            Request request = deviceIdentity.createContentRequest(url, TAG);
            // The result arrives later through onMessage, and loading stays true until then.
            requestManager.performRequest(request);
            return null;
        } catch (Exception e) {
            if (loading) {
                onResponse(null);
            }
            throw e;
        }
    }

    /** Оповещаем колбэки о результате (или отсутствии результата) */
    @WorkerThread
    public final void notifyCallbacks(Bitmap bitmap) {
        // Cleared before the loop, so a callback may call load on this task and start a fresh
        // load.
        loading = false;

        // Оповещаем каждого из ожидающих
        for (BitmapCallback callback : callbacks) {
            callback.onBitmapReady(bitmap);
        }
    }

    @Override
    public boolean equals(Object o) {

        if(this == o)
            return true;

        if(o == null || ImageDownloadTask.class != o.getClass())
            return false;

        ImageDownloadTask that = (ImageDownloadTask) o;
        // Equality is by url only, so List.remove in BatchDownloadCallback removes any task for
        // the same url.
        return url.equals(that.url);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which compares url only.
        return url.hashCode();
    }
}
