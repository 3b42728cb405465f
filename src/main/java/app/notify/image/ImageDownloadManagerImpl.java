/*
 * Loads images with one task per URL and reports results to waiting callbacks, and groups URLs
 * into batches that report completion as a whole. startDownload, download and loadBitmap each find
 * or create an ImageDownloadTask in tasksByUrl, attach callbacks and call its load. createTask
 * gives every new task a UrlRemoveCallback, so the entry disappears once the task delivers a
 * result, null or not. After initialize() registers this handler, server results and failures
 * arrive at handleMessage, which passes them to the task for the request's URL. The maps are plain
 * HashMaps with no locking; startDownload and loadBitmap throw off the dispatcher thread, and
 * download reposts itself to it.
 */
package app.notify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import logging.ErrorLogger;
import logging.Logger2;
import g60.DispatcherProvider;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import content.ContentSource;
import app.session2.EventRouter;

/**
 * Реализация {@link ImageDownloadManager}
 * описание в комментариях к интерфейсу
 */
public class ImageDownloadManagerImpl implements ImageDownloadManager, MessageHandler {
    /**
     * Package-visible so that BatchDownloadCallback logs under the same tag.
     */
    static final String TAG = "NotifyDownloadManagerImpl";

    /** Максимальный размер bitmapCache */
    private static final int MAX_MEMORY = 5 * 1024 * 1024;
    /**
     * A percentage, compared with <= in initialize(), so exactly 10 counts as low storage.
     */
    private static final long MIN_FREE_STORAGE_THRESHOLD = 10; // in %
    private static final String ON_LOW_STORAGE_EVENT = "OnLowStorage";

    /**
     * Static, so all manager instances share one cache; createTask creates it on first use,
     * APP_ON_LOW_MEMORY empties it, and loadBitmap treats null as a miss.
     */
    @Nullable public static androidx.collection.LruCache<String, Bitmap> bitmapCache;

    /** {@link ImageDownloadTask}, разбитые по коллекциям. Является обеспечением для работы {@link #startDownload(List)} */
    @NonNull public final Map<String, List<ImageDownloadTask>> batchQueues = new HashMap<String, List<ImageDownloadTask>>();
    @NonNull public final DispatcherProvider dispatcherProvider;
    @NonNull public final javax.inject.Provider<RequestExecutor> requestManagerProvider;
    @NonNull public final DeviceIdentity2 requestSender;
    @NonNull public final MessageRouter eventBus;
    @NonNull public final javax.inject.Provider<ContentSource> streamProviderHolder;
    @NonNull public final Context context;

    /** {@link ImageDownloadTask}, разбитые по url. Является обеспечением для работы {@link #download(String, BitmapCallback, String)}  */
    @NonNull public final Map<String, ImageDownloadTask> tasksByUrl = new HashMap<String, ImageDownloadTask>();
    @NonNull public final javax.inject.Provider<EventRouter> analyticsProvider;

    public ImageDownloadManagerImpl(@NonNull javax.inject.Provider<RequestExecutor> requestManagerProvider,
                                    @NonNull DeviceIdentity2 requestSender,
                                    @NonNull MessageRouter eventBus,
                                    @NonNull javax.inject.Provider<ContentSource> streamProviderHolder,
                                    @NonNull DispatcherProvider dispatcherProvider,
                                    @NonNull Context context,
                                    @NonNull javax.inject.Provider<EventRouter> analyticsProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.requestSender = requestSender;
        this.eventBus = eventBus;
        this.streamProviderHolder = streamProviderHolder;
        this.dispatcherProvider = dispatcherProvider;
        this.context = context;
        this.analyticsProvider = analyticsProvider;
    }

    @Nullable
    @WorkerThread
    @Override
    public String startDownload(@Nullable List<String> urls) {
        // Unlike download(), this cannot repost itself, because the caller needs the returned
        // uuid; a call from another thread throws instead.
        if (!dispatcherProvider.getDispatcher().isOnLooperThread()) {
            throw new IllegalStateException("This method must be called from the dispatcher thread.");
        }
        if(urls == null || urls.isEmpty()) {
            Logger2.info(TAG, "Urls is empty");
            return null;
        }

        // Retries while the uuid is a key in batchQueues; batches that succeeded stay there as
        // empty lists, so their keys are avoided too.
        String uuid = UUID.randomUUID().toString();
        while (batchQueues.containsKey(uuid)){
            uuid = UUID.randomUUID().toString();
            Logger2.debug(TAG, "Found duplicate uuid %s, generate new: %s", uuid);
        }

        Logger2.debug(TAG, "Start downloading task %s for urls %s", uuid, Arrays.toString(urls.toArray()));

        // Признак того, что хотя бы один ресурс ещё не получен
        boolean pending = false;
        // Null or empty URLs are skipped; if every URL is empty, no queue is created and null is
        // returned.
        for (String url : urls) {
            if(!TextUtils.isEmpty(url)) {
                // Reusing the existing task means a URL already loading for another batch or a
                // download() call joins that load instead of starting a second request.
                ImageDownloadTask task = tasksByUrl.get(url);

                // Пробуем найти таск для ссылки, если не найден, то создаем
                if (task == null) {
                    task = createTask(url);
                }

                // Looked up on each pass because a synchronous failure in load() makes
                // BatchDownloadCallback remove the queue, after which the next URL starts a new
                // one under the same uuid.
                List<ImageDownloadTask> queue = batchQueues.get(uuid);
                if(queue == null) {
                    queue = new ArrayList<ImageDownloadTask>(4);
                    batchQueues.put(uuid, queue);
                }

                // A URL listed twice adds the task twice along with two BatchDownloadCallbacks; on
                // the result each removes one copy, so the queue empties only after both have run.
                queue.add(task);

                // Added after createTask's UrlRemoveCallback, so the task leaves tasksByUrl before
                // this callback checks the queue.
                task.callbacks.add(new BatchDownloadCallback(this, uuid, task));
                try {
                    // A non-null result comes from the cache or a local file, and the callbacks,
                    // including this batch's, have already run. Null means a request is in flight
                    // or the task was already loading.
                    if (task.load(requestSender, requestManagerProvider.get(), dispatcherProvider) == null) {
                        pending = true;
                    }
                } catch (Exception exception) {
                    ErrorLogger.error(TAG, exception, "Failed init download %s for %s", url, uuid);
                    // load() has already passed null to the callbacks here, so the failure event
                    // for this uuid is dispatched before the uuid is returned.
                    pending = true;
                }
            } else {
                Logger2.debug(TAG, "Url for %s empty", uuid);
            }
        }

        // Example: with "a" cached and "b" fetched from the server, the uuid is returned; with
        // both cached, null is returned although success events for this uuid were already
        // dispatched during the loop.
        return pending
                ? uuid
                : null;
    }

    @Override
    public void initialize() {
        eventBus.register(Arrays.asList(
                AppEventType.SERVER_ACTION_FAILURE,
                AppEventType.SERVER_ACTION_REMOVED,
                AppEventType.SERVER_ACTION_RESULT,
                AppEventType.APP_ON_LOW_MEMORY), this);

        File cacheDir = context.getCacheDir();
        long freeSpace   = cacheDir.getFreeSpace();
        long totalSpace  = cacheDir.getTotalSpace();
        // Integer percentage, rounded down: 7 GB free of 64 GB gives 700 / 64 = 10, which counts
        // as low.
        long percentFree = freeSpace * 100 / totalSpace;

        Logger2.debug(TAG, "Storage %s/%s=%s", freeSpace, totalSpace, percentFree);
        if (percentFree <= MIN_FREE_STORAGE_THRESHOLD) {
            Logger2.warn(TAG, "Low memory!");
            // The analytics value recomputes the percentage in floating point and floors it; for
            // the 7-of-64 example that is 10.9375, sent as "10".
            analyticsProvider.get().dispatch(
                    ON_LOW_STORAGE_EVENT, String.format(Locale.US, "%s", (int) Math.floor(freeSpace * 100.0 / totalSpace)),
                    null,
                    null, 5);
            eventBus.dispatch(EventMessages.create(AppEventType.APP_ON_LOW_STORAGE, null));
        }
    }

    @NonNull
    public final ImageDownloadTask createTask(String url) {
        // The first task created by any manager creates the shared cache, so loadBitmap cannot get
        // a cache hit before then.
        if (bitmapCache == null) {
            bitmapCache = new BitmapLruCache(this, MAX_MEMORY);
        }

        ImageDownloadTask task = new ImageDownloadTask(url, bitmapCache, streamProviderHolder);
        // Replaces any existing entry; every caller checks tasksByUrl.get first and calls this
        // only on null.
        tasksByUrl.put(url, task);

        // Registered first, so on each result the entry is removed before the other callbacks run,
        // and the next request for the URL builds a new task.
        task.callbacks.add(new UrlRemoveCallback(this, url));
        return task;
    }


    @Override
    public boolean handleMessage(@NonNull Message message) {
        Logger2.debug(TAG, "handle message %s", message);
        Request request = null;
        AppEventType type = EventMessages.getType(message, TAG);
        // The three server events carry the request in different places: inside the response, as
        // the data, or as argument 0.
        switch (type) {
            case SERVER_ACTION_RESULT:
                request = ((ResponseBase) EventMessages.getData(message)).request;
                break;

            case SERVER_ACTION_REMOVED:
                request = (Request) EventMessages.getData(message);
                break;

            case SERVER_ACTION_FAILURE:
                request = (Request) EventMessages.getArg(message, 0);
                break;

            // Only empties the cache; request stays null, so the method returns false.
            case APP_ON_LOW_MEMORY:
                if(bitmapCache != null) {
                    bitmapCache.evictAll();
                }
                break;

            default:
                break;
        }

        // The request's URL is the tasksByUrl key; an unknown URL, or one whose task has already
        // finished and been removed, yields false.
        if(request != null && !TextUtils.isEmpty(request.getUrl())) {
            ImageDownloadTask task = tasksByUrl.get(request.getUrl());
            if(task != null) {
                return task.onMessage(type, message);
            }
            return false;
        }
        return false;
    }

    @WorkerThread
    @Override
    public void download(final String url, final BitmapCallback callback, @Nullable final String key) {
        // A call from another thread reposts itself and returns at once, so all task work happens
        // on the dispatcher thread.
        if (!dispatcherProvider.getDispatcher().isOnLooperThread()) {
            dispatcherProvider.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    download(url, callback, key);
                }
            });
            return;
        }

        ImageDownloadTask task = tasksByUrl.get(url);
        if (task == null) {
            if (key == null) {
                callback.toString();
            }
            task = createTask(url);
        }
        // If the task is already loading, load() returns null and this callback waits for that
        // result; on a cache or file hit it runs before download() returns.
        task.callbacks.add(callback);
        try {
            task.load(requestSender, requestManagerProvider.get(), dispatcherProvider);
        } catch (Exception exception) {
            // The exception is only logged; load() has already passed null to the callbacks,
            // including this one.
            ErrorLogger.error(TAG, exception, "Failed init download %s for %s", url, key);
        }
    }

    @Nullable
    @WorkerThread
    @Override
    public Bitmap loadBitmap(String url, @Nullable String key) {
        if (!dispatcherProvider.getDispatcher().isOnLooperThread()) {
            throw new IllegalStateException("This method must be called from the dispatcher thread.");
        }
        if (url == null) {
            return null;
        }

        // Кеш создается лениво вместе с первым таском
        Bitmap bitmap = bitmapCache != null ? bitmapCache.get(url) : null;
        if (bitmap != null) {
            return bitmap;
        } else {
            Logger2.warning(TAG, "Not found bitmap in cache in %s. All current urls for download: %s", url, Arrays.toString(tasksByUrl.keySet().toArray()));
        }
        // On a cache miss, a bitmap decoded from a local file is returned at once; otherwise null
        // is returned, and a request starts unless the task is already loading.
        ImageDownloadTask task = tasksByUrl.get(url);
        if (task == null) {
            task = createTask(url);
        }

        try {
            return task.load(requestSender, requestManagerProvider.get(), dispatcherProvider);
        } catch (Exception exception) {
            ErrorLogger.error(TAG, exception, "Failed init download %s for %s", url, key);
            return null;
        }
    }
}
