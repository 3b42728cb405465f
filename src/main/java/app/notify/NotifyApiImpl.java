/*
 * Implements the public API by turning each call into a message for the shared dispatcher, then
 * acting on those messages in handleMessage when the router delivers them. The constructor
 * attaches this object to the DispatcherProvider, and clear registers it with the MessageRouter
 * for the twelve message types it handles. The work itself is delegated to lazily resolved
 * providers: EventRouter for events and properties, NotifyPreferences for the user ID and device
 * ID tracking, AppConfig for the push token, and UserPropertyManager for user properties.
 * getPendingTasks exposes twelve of the providers as Notifier sources.
 */
package app.notify;

import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import app.event.MessageRouter;
import g60.DispatcherProvider;
import app.core.Notifier;
import device.DeviceInfo2;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import javax.inject.Provider;
import app.lifecycle.ActivityTracker;
import logging.Logger2;
import app.notify.image.ImageDownloadManager;
import storage.AppConfig;
import storage.StorageApi;
import app.session2.AppSessionProvider;
import app.session2.ComponentCallbacksListener;
import app.session2.EventRouter;
import app.system.SoundPlayer;
import notify.internal.NotifyCore;
import notify.internal.PushService;
import notify.internal.TaskQueue;
import ru.pelraro.notify.core.requests.RequestExecutor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NotifyApiImpl implements NotifyApi, TaskQueue, MessageHandler {
    public final Provider<ImageDownloadManager> statisticsProvider;
    public final Provider<ComponentCallbacksListener> configProvider;
    public final Provider<SoundPlayer> sessionProvider;
    public final MessageRouter messageRegistry;
    public final DispatcherProvider messageRouter;
    /**
     * Only its enabled flag is read: it picks the logging level for incoming messages and, when
     * false, makes permanent-event queries answer null.
     */
    public final NotifyCore.LibraryState settings;
    public final Provider<DeviceInfo2> dataProvider;
    public final Provider<AppSessionProvider> storageProvider;
    public final Provider<RequestExecutor> requestsProvider;
    public final Provider<EventRouter> eventCollector;
    public final Provider<NotifyPreferences> preferences;
    public final Provider<AppConfig> pushTokenProvider;
    public final Provider<StorageApi> deliveryProvider;
    public final Provider<? extends Notifier> extrasProvider;
    public final Provider<PushService> appStateProvider;
    public final Provider<? extends Notifier> auxProvider;
    public final Provider<UserPropertyManager> userPropertyManager;

    @Override
    public List<Provider<Notifier>> getPendingTasks() {
        LinkedList providers = new LinkedList<>();
        providers.add(eventCollector);
        providers.add(preferences);
        providers.add(extrasProvider);
        providers.add(pushTokenProvider);
        providers.add(deliveryProvider);
        providers.add(requestsProvider);
        providers.add(auxProvider);
        providers.add(storageProvider);
        providers.add(appStateProvider);
        providers.add(statisticsProvider);
        providers.add(configProvider);
        providers.add(sessionProvider);

        return providers;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The level is EXTENDED when the library is enabled and NONE otherwise; the returned type
        // selects the case below.
        AppEventType type = EventMessages.getType(message, "NotificationApi", settings.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE);
        // Flags for dispatch and storeParams: 4 when critical, and bit 2 is set for properties but
        // not for events. Only one case runs, so sharing flags is fine.
        int flags = 0;
        switch (type) {
            case NOTIFY_API_COLLECT_EVENT:
                // Arguments are positional (key, value, params map, critical flag), matching the
                // order sendEvent uses to build the message.
                String key = (String) EventMessages.getArg(message, 0);
                Object value = EventMessages.getArg(message, 1);
                Map<String, String> params = (Map) EventMessages.getArg(message, 2);
                // Must be non-null, because the if below unboxes it.
                Boolean critical = (Boolean) EventMessages.getArg(message, 3);
                EventRouter eventRouter = eventCollector.get();
                if (critical) {
                    flags = 4;
                }
                eventRouter.dispatch(key, value, params, null, flags);
                break;
            case NOTIFY_API_SET_PROPERTY:
                String key2 = (String) EventMessages.getArg(message, 0);
                Object value2 = EventMessages.getArg(message, 1);
                Boolean critical2 = (Boolean) EventMessages.getArg(message, 2);
                EventRouter eventRouter2 = eventCollector.get();
                if (critical2) {
                    flags = 4;
                }
                // Properties go to dispatch with no params; with critical false the flags are 2,
                // and with critical true they are 6.
                eventRouter2.dispatch(key2, value2, null, null, flags | 2);
                break;
            case NOTIFY_API_SET_PROPERTY_BATCH:
                // The batch form carries one map and a critical flag, and the whole map goes to
                // storeParams with flags 2 or 6.
                Map<String, String> params2 = EventMessages.getMapArg(message, 0);
                Boolean critical3 = (Boolean) EventMessages.getArg(message, 1);
                EventRouter eventRouter3 = eventCollector.get();
                if (critical3) {
                    flags = 4;
                }
                eventRouter3.storeParams((Map) params2, null, flags | 2);
                break;
            case NOTIFY_API_COLLECT_EVENT_BATCH:
                Map<String, String> params3 = EventMessages.getMapArg(message, 0);
                Boolean critical4 = (Boolean) EventMessages.getArg(message, 1);
                EventRouter eventRouter4 = eventCollector.get();
                if (critical4) {
                    flags = 4;
                }
                // Event batches use flags 0 or 4, so this storeParams call differs from the
                // property batch only in bit 2.
                eventRouter4.storeParams((Map) params3, null, flags | 0);
                break;
            case NOTIFY_API_SET_USER_ID:
                Object obj = message.obj;
                // A null payload is passed through to saveUserId; this case returns directly, with
                // the same true result as the cases that break.
                String safeOldId = obj != null ? (String) obj : null;
                preferences.get().saveUserId(safeOldId);
                return true;
            case NOTIFY_API_ALLOW_DEVICE_ID_TRACKING:
                // The payload is unboxed when passed to setDeviceIdTracking, so it must be a
                // non-null Boolean.
                Boolean enable = (Boolean) EventMessages.getData(message);
                preferences.get().setDeviceIdTracking(enable);
                break;
            case API_INTERNAL_UNHANDLED_EXCEPTION:
                Pair<Thread, Throwable> data3 = (Pair) EventMessages.getData(message);
                Throwable throwable1 = data3.second;
                Thread thread = data3.first;
                String report = null;
                // Reports are cut to their first 500 characters; for example, a 1200-character
                // trace keeps characters 0 through 499.
                Integer limit = 500;
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                PrintStream stream;
                try {
                    // If the UTF-8 stream cannot be created, an UnhandledException event is still
                    // sent, with a null value.
                    stream = new PrintStream(buf, false, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    eventCollector.get().dispatch("UnhandledException", null, null, null, 5);
                    break;
                }
                // Any exception while writing or decoding is ignored and leaves report null; the
                // stream is closed and the event dispatched either way.
                try {
                    if (thread != null) {
                        // The report starts with the thread name on its own line, followed by the
                        // stack trace.
                        stream.append(thread.getName()).append("\n");
                    }
                    throwable1.printStackTrace(stream);
                    String report2 = buf.toString("UTF-8");
                    if (limit != null && report2.length() > limit) {
                        report2 = report2.substring(0, limit);
                    }
                    report = report2;
                } catch (Exception e2) {
                } finally {
                    stream.close();
                }
                // Both exception events use flags 5, unlike the 0, 2, 4 or 6 used by the API
                // cases.
                eventCollector.get().dispatch("UnhandledException", report, null, null, 5);
                break;
            case API_INTERNAL_SILENT_EXCEPTION:
                Pair<Thread, Throwable> data1 = (Pair) EventMessages.getData(message);
                Thread silentThread = data1.first;
                Throwable throwable = data1.second;
                String report3 = null;
                if (throwable != null) {
                    Throwable cause = throwable.getCause();
                    // The class name comes from the direct cause when there is one and otherwise
                    // from the throwable itself, while the message is always the outer
                    // throwable's; for example, an outer "x" wrapping an IOException gives "x
                    // (java.io.IOException)".
                    Throwable tail = cause != null ? cause : throwable;
                    report3 = String.format(Locale.US, "%s (%s)", throwable.getMessage(), tail.getClass().getName());
                } else {
                    report3 = "Throwable is null";
                }
                if (silentThread != null) {
                    // With a thread present its name is prefixed, giving for example "main: x
                    // (java.io.IOException)".
                    report3 = String.format(Locale.US, "%s: %s", silentThread.getName(), report3);
                }
                eventCollector.get().dispatch("SilentException", report3, null, null, 5);
                break;
            case NOTIFY_API_REQUEST_PUSH_TOKEN:
                NotifyApi.PushTokenCallback callback3 = (NotifyApi.PushTokenCallback) EventMessages.getData(message);
                try {
                    // Any throwable from the token lookup or from the application's callback is
                    // logged and not rethrown, so the handler still returns true.
                    callback3.onToken(pushTokenProvider.get().getPushToken());
                } catch (Throwable throwable3) {
                    Logger2.error("NotificationApi", "Error in application's push token listener call", throwable3);
                }
                break;
            case NOTIFY_API_REQUEST_USER_ID:
                NotifyApi.UserIdCallback callback2 = (NotifyApi.UserIdCallback) EventMessages.getData(message);
                try {
                    Pair<String, Long> result2 = preferences.get().getLastUserId();
                    // No stored user ID yields onUserId(null, null); otherwise both parts of the
                    // pair are passed on.
                    if (result2 == null) {
                        callback2.onUserId(null, null);
                    } else {
                        callback2.onUserId(result2.first, result2.second);
                    }
                } catch (Throwable listenerError) {
                    Logger2.error("NotificationApi", "Error in application's user id listener call", listenerError);
                }
                break;
            case NOTIFY_API_QUERY_PERMANENT_EVENTS:
                NotifyApi.EventsCallback eventsCallback = (NotifyApi.EventsCallback) EventMessages.getData(message);
                // With the library disabled the callback gets null at once; otherwise a
                // PermanentEventsListener converts the report when it arrives.
                if (!settings.enabled) {
                    eventsCallback.onEvents(null);
                } else {
                    eventCollector.get().report(null, null, new PermanentEventsListener(this, eventsCallback));
                }
                return true;
            case NOTIFY_API_SET_USER_PROPERTY:
                List<UserProperty> userProperties = (List) EventMessages.getArg(message, 0);
                UserPropertyCallback callback = (UserPropertyCallback) EventMessages.getArg(message, 1);
                userPropertyManager.get().setUserProperties(userProperties, callback);
                return true;
            default:
                // Unlisted types are logged and return false, while every handled type returns
                // true.
                Logger2.warningFormat("NotificationApi", "message %s is not supported", type);
                return false;
        }
        return true;
    }

    public NotifyApiImpl(MessageRouter registry, DispatcherProvider registry2, NotifyCore.LibraryState libraryState, Provider<DeviceInfo2> deviceDataProvider, Provider<AppSessionProvider> storageProvider, Provider<RequestExecutor> requestsProvider, Provider<EventRouter> eventDataCollector,
            Provider<NotifyPreferences> preferences, Provider<AppConfig> pushTokenProvider, Provider<StorageApi> appConfig, Provider<? extends Notifier> extrasProvider, Provider<PushService> appStateProvider,
            Provider<? extends Notifier> auxProvider, Provider<ImageDownloadManager> statisticsProvider, ActivityTracker activityTracker,
            Provider<ComponentCallbacksListener> configProvider, Provider<SoundPlayer> sessionProvider, Provider<UserPropertyManager> userPropertyManager) {
        this.settings = libraryState;
        this.dataProvider = deviceDataProvider;
        this.storageProvider = storageProvider;
        this.messageRegistry = registry;
        this.messageRouter = registry2;
        this.requestsProvider = requestsProvider;
        this.eventCollector = eventDataCollector;
        this.preferences = preferences;
        this.pushTokenProvider = pushTokenProvider;
        this.deliveryProvider = appConfig;
        this.extrasProvider = extrasProvider;
        this.appStateProvider = appStateProvider;
        this.auxProvider = auxProvider;
        this.statisticsProvider = statisticsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.userPropertyManager = userPropertyManager;
        // Runs last, after every field is assigned, so registry2 receives a fully set-up handler.
        registry2.attach(this);
    }

    @Override
    public void setUserId(final String id, boolean runInCurrentThread) {
        // When true, sendBlocking runs on a fresh one-thread pool and this thread waits on the
        // future, so it returns only after that send finishes; when false, sendMessage posts the
        // message and returns at once.
        if (runInCurrentThread) {
            ExecutorService executor = Executors.newFixedThreadPool(1);
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        Message message = EventMessages.create(AppEventType.NOTIFY_API_SET_USER_ID, id);
                        NotifyApiImpl.this.messageRouter.getDispatcher().sendBlocking(message);
                    }
                }).get();
                return;
            } catch (Exception exception) {
                // Any failure in the blocking path, interruption included, is logged and not
                // rethrown, and the pool is shut down either way.
                Logger2.error("NotificationApi", "Failed to run setUserId synchronous method", exception);
                return;
            } finally {
                executor.shutdown();
            }
        }
        Message message = EventMessages.create(AppEventType.NOTIFY_API_SET_USER_ID, id);
        messageRouter.getDispatcher().sendMessage(message);
    }

    @Override
    public void clear() {
        // Each type handled in the switch must appear here to be routed to this object; the list
        // has twelve entries, matching the twelve non-default cases.
        messageRegistry.register(Arrays.asList(
                AppEventType.NOTIFY_API_COLLECT_EVENT,
                AppEventType.NOTIFY_API_COLLECT_EVENT_BATCH,
                AppEventType.NOTIFY_API_SET_PROPERTY,
                AppEventType.NOTIFY_API_SET_PROPERTY_BATCH,
                AppEventType.NOTIFY_API_SET_USER_ID,
                AppEventType.NOTIFY_API_ALLOW_DEVICE_ID_TRACKING,
                AppEventType.NOTIFY_API_REQUEST_PUSH_TOKEN,
                AppEventType.NOTIFY_API_REQUEST_USER_ID,
                AppEventType.NOTIFY_API_QUERY_PERMANENT_EVENTS,
                AppEventType.NOTIFY_API_SET_USER_PROPERTY,
                AppEventType.API_INTERNAL_UNHANDLED_EXCEPTION,
                AppEventType.API_INTERNAL_SILENT_EXCEPTION), this);
    }

    @Override
    public void collectEvent(String key) {
        sendEvent(key, null, null, false);
    }

    @Override
    public void collectEventWithParams(String key, Map<String, String> params) {
        sendEvent(key, null, params, false);
    }

    @Override
    public void setProperty(String key, Object value) {
        // Empty and null keys are rejected before any message is built; the property is always
        // posted as non-critical.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Key must be non null");
        }
        messageRouter.getDispatcher().sendMessage(EventMessages.create(AppEventType.NOTIFY_API_SET_PROPERTY, key, value, false));
    }

    @Override
    public ImageDownloadManager getEventsApi() {
        return statisticsProvider.get();
    }

    public final void sendEvent(String key, Object value, Map<String, String> params, boolean critical) {
        // Rejects null or empty keys with IllegalArgumentException on the caller's thread, before
        // anything is queued.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Key must be non null");
        }
        // collectEvent and collectEventWithParams both post NOTIFY_API_COLLECT_EVENT.
        messageRouter.getDispatcher().sendMessage(EventMessages.create(AppEventType.NOTIFY_API_COLLECT_EVENT, key, value, params, critical));
    }
}
