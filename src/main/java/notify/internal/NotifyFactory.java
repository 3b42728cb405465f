/*
 * Routes incoming push messages and in-app data requests into the notification library and lazily
 * builds its shared state. The core object, the component provider, the server id and the init
 * flag are static singletons, each created once behind a double-checked lock on this class. A push
 * is accepted only when its sender equals the resolved server id and the installation passes
 * verification; it is then handed to a WorkManager job. The first getApi call runs the queued
 * pending tasks once, and then it and other calls reach the dispatcher through getFactory.
 */
package notify.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Future;

import b50.FileVerifier;
import b50.InstallationVerifier;
import logging.Logger2;
import common.NotifyIntents;
import g60.ComponentProvider;
import g60.DispatcherProvider;
import app.event.AppEventType;
import app.event.EventMessages;
import p80.StringIds;
import q00.StateLoader;
import ru.pelraro.libnotify.gcm.GcmProcessWorker;
import ru.pelraro.notify.core.utils.BundleUtils;
import ru.pelraro.notify.core.utils.IntentProcessWorker;
import ru.pelraro.notify.core.utils.ScheduleType;
import receiver.ContentReceiver;

/**
 * Фабрика для получения API библиотеки
 */
public final class NotifyFactory {

    /**
     * Shared core, created on demand by getComponent; volatile makes the double-checked creation
     * visible to other threads.
     */
    @Nullable
    @SuppressLint("StaticFieldLeak")
    public static volatile NotifyCore component;

    /**
     * Cached result of resolveServerId; once set, getServerId never resolves again.
     */
    @Nullable
    public static volatile String serverId;

    /**
     * Built once by getFactory from the core after StateLoader.load has run on it.
     */
    @Nullable
    public static volatile ComponentProvider factory;

    /**
     * Runnables here are run once, under the class lock, by the first getApi call; the list is not
     * cleared afterwards.
     */
    public static final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    public static volatile boolean initialized;

    public static void onPushReceived(@NonNull Context context,
                                           @Nullable String serverId,
                                           @NonNull Map<String, String> data) {
        Logger2.debug("InternalFactory", "message received from %s with data %s", serverId, data);
        // A null or empty sender falls back to the configured id, so such a message is treated as
        // sent to that id.
        if (serverId == null || TextUtils.isEmpty(serverId)) {
            serverId = getServerId(context);
        }
        // A message is passed on only when the sender matches and verification passes; any other
        // message is logged and dropped.
        if (TextUtils.equals(serverId, getServerId(context)) && isInstallationVerified(context)) {
            Map<String, String> messageData = new HashMap<>(data);
            // The copy keeps the caller's map unchanged; a "from" key already in data is
            // overwritten with the sender id.
            messageData.put("from", serverId);
            Data.Builder dataBuilder = new Data.Builder();
            for (Map.Entry<String, String> entry : messageData.entrySet()) {
                dataBuilder.putString(entry.getKey(), entry.getValue());
            }
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GcmProcessWorker.class)
                    .setInputData(new Data.Builder().putAll(dataBuilder.build()).build()).build();
            // GcmProcessWorker receives every entry as a string input value.
            WorkManager.getInstance(context).enqueue(request);
        } else {
            Logger2.warn("InternalFactory", String.format("Unknown serverId = %s, expected = %s", serverId, getServerId(context)));
        }
    }

    public static void requestInAppData(@NonNull Context context,
                                             @NonNull String extraData,
                                             @NonNull ContentReceiver callback,
                                             @NonNull Runnable onStart) {
        try {
            // The manager request that carries the callback is nested inside a delayed-state
            // message, and only the outer message is posted.
            Message message = EventMessages.create(AppEventType.NOTIFY_STATE_DELAYED_MESSAGE, extraData,
                    EventMessages.create(AppEventType.NOTIFY_MANAGER_REQUEST_DATA, extraData, callback));
            getApi(context).post(message);
        } catch (Exception exception) {
            Logger2.error("InternalFactory", "Failed request inapp data", exception);
        } finally {
            // onStart runs whether posting succeeded or threw.
            onStart.run();
        }
    }

    @NonNull
    public static ComponentProvider getFactory(@NonNull Context context) {
        if (factory == null) {
            synchronized (NotifyFactory.class) {
                if (factory == null) {
                    NotifyCore component = getComponent();
                    // The context is set on the shared core before that core is passed to
                    // StateLoader.load.
                    component.state.context = context;
                    NotifyCore loadedComponent = StateLoader.load(component);
                    // When loading yields null, a fresh core is wrapped instead.
                    if (loadedComponent == null) {
                        loadedComponent = new NotifyCore();
                    }
                    factory = new NotifyComponent(loadedComponent);
                }
            }
        }
        return factory;
    }

    @NonNull
    public static NotifyCore.LibraryState getConfig() {
        return getComponent().state;
    }

    public static void release() {
        // Reading the volatile once keeps the null check and the call on the same object; nothing
        // happens if no factory was built.
        ComponentProvider currentFactory = factory;
        if (currentFactory != null) {
            currentFactory.get().release();
        }
    }

    @NonNull
    public static String resolveServerId(@NonNull Context context) {
        NotifyCore component = getComponent();
        // Sources are tried in order: platform push token, the server_id string resource, manifest
        // meta-data, then the literal "empty".
        String token = component.getPlatformManager().getPushToken(context);
        if (token != null && !TextUtils.isEmpty(token)) {
            return token;
        }
        Resources resources = context.getResources();
        token = resources.getString(StringIds.server_id);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        boolean isEnabled = component.state.enabled;
        String key = BundleUtils.getMetaDataString(context, "ru.pelraro.libnotify.server_id");
        if (key != null) {
            if (!TextUtils.isEmpty(key)) {
                // For example, "server_id:abc" becomes "abc"; a bare "server_id:" is logged as
                // illegal and returned as is.
                if (key.startsWith("server_id:")) {
                    String newKey = key.substring("server_id:".length());
                    if (!TextUtils.isEmpty(newKey)) {
                        key = newKey;
                    } else {
                        // With the library enabled the problem goes through Logger2.fail,
                        // otherwise it is only logged as an error.
                        if (isEnabled) {
                            Logger2.fail("InternalFactory", "%s server id provided in Manifest is illegal", "Libnotify");
                        } else {
                            Logger2.errorFormat("InternalFactory", "%s server id provided in Manifest is illegal", "Libnotify");
                        }
                    }
                }
                return key;
            }
        }
        if (isEnabled) {
            Logger2.fail("InternalFactory", "%s server id must be provided ether in an application Manifest or in %s.xml (see %sFactory class javadoc)", "Libnotify", "libnotify", "Notification");
        } else {
            Logger2.errorFormat("InternalFactory", "%s server id must be provided ether in an application Manifest or in %s.xml (see %sFactory class javadoc)", "Libnotify", "libnotify", "Notification");
        }
        // This fallback is cached by getServerId like any other result.
        return "empty";
    }

    public static boolean isInstallationVerified(@NonNull Context context) {
        // Passing either check is enough; the file check looks for VERIFY_INSTALLATION in the
        // app's data directory.
        return InstallationVerifier.verifier.check(InstallationVerifier.tokenFor(context)) ||
               FileVerifier.verifier.check(new File(BundleUtils.getDataDir(context), "VERIFY_INSTALLATION"));
    }

    public static void refreshGcmToken(@NonNull Context context) {
        if (isInstallationVerified(context)) {
            boolean logsEnabled = NotifyIntents.logsEnabled;
            // Enqueues a single token refresh with schedule type ONCE, and nothing when
            // verification fails.
            IntentProcessWorker.enqueue(context,
                    AppEventType.GCM_REFRESH_TOKEN.name(),
                    Collections.singletonMap("gcm_token_check_type",
                            ScheduleType.ONCE.name()));
        }
    }

    @NonNull
    public static DispatcherProvider getApi(@NonNull Context context) {
        if (!initialized) {
            synchronized (NotifyFactory.class) {
                if (!initialized) {
                    for (Runnable pendingTask : pendingTasks) {
                        pendingTask.run();
                    }
                    initialized = true;
                }
            }
        }
        // The dispatcher comes from getFactory, so the first call also loads state.
        return getFactory(context).get();
    }

    public static NotifyCore getComponent() {
        if (component == null) {
            synchronized (NotifyFactory.class) {
                if (component == null) {
                    component = new NotifyCore();
                }
            }
        }
        return component;
    }

    /**
     * Начать задачу по получению данных для отображения In-App сообщения
     *
     * @param context  контекст приложения
     * @param extraId  идентификатор, передаваемый в запрос
     * @param callback колбек по получении данных
     * @param onStart  исполняемый раннабл, который будет вызван при начале запроса данных
     */
    public static Future<?> requestInAppDataAsync(
            @NonNull Context context,
            @NonNull String extraId,
            @NonNull ContentReceiver callback,
            @NonNull Runnable onStart) {
        // requestInAppData runs on the dispatcher's background worker; the returned Future
        // completes when it has run.
        return getFactory(context).get()
                .getBackgroundWorker()
                .submit(() -> requestInAppData(context, extraId, callback, onStart));
    }

    /**
     * Получить идентификатор для используемой библиотек
     */
    @NonNull
    public static String getServerId(@NonNull Context context) {
        // The first call resolves and stores the id; later calls return the stored value, even
        // "empty".
        if (serverId == null) {
            synchronized (NotifyFactory.class) {
                if (serverId == null) {
                    serverId = resolveServerId(context);
                }
            }
        }
        return serverId;
    }
}
