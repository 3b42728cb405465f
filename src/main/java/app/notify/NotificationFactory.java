/*
 * Serves as the static entry point of the notification library. initialize queues startup work on
 * NotifyFactory.pendingTasks, and the other public methods route API calls, incoming pushes and
 * setting changes to the shared NotifyCore component. createApiProvider builds one process-wide
 * NotifyComponent with double-checked locking on the volatile apiProvider field. Calls that need
 * the library go through ensureInitialized, which starts initialization on demand and logs a
 * warning when the caller skipped initialize.
 */
package app.notify;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.NotifyInitTask;
import logging.Logger2;
import app.push.NotifyMessageChecker;
import app.session2.ActivityLifecycleListener;
import app.session2.MessageHandlerImpl;
import app.session2.NotifyComponent;
import dagger.internal.Preconditions;
import g60.ComponentProvider;
import notify.internal.ActivationMode;
import notify.internal.NetworkType;
import notify.internal.NotifyCore;
import notify.internal.NotifyFactory;
import notify.internal.TransferScheduler;

public class NotificationFactory {
    /**
     * Null until the first createApiProvider call; volatile so the unlocked first check in
     * createApiProvider sees a fully built provider.
     */
    public static volatile NotifyApiProvider apiProvider;
    /**
     * Set once; only the first initialize call queues startup tasks.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static NotifyApiProvider createApiProvider(Context context) {
        if (apiProvider == null) {
            synchronized (NotifyFactory.class) {
                if (apiProvider == null) {
                    ComponentProvider factory = NotifyFactory.getFactory(context);
                    NotifyCore component = NotifyFactory.getComponent();
                    ComponentProvider checkedFactory = Preconditions.checkNotNull(factory);
                    NotifyCore checkedComponent = Preconditions.checkNotNull(component);
                    NotifyCore core = checkedComponent == null ? new NotifyCore() : checkedComponent;
                    Preconditions.checkBuilderRequirement(checkedFactory, ComponentProvider.class);
                    // Built once under the NotifyFactory class lock; later calls return this same
                    // provider.
                    apiProvider = new NotifyComponent(core, checkedFactory);
                }
            }
        }
        return apiProvider;
    }

    public static void scheduleStartup(Context context) {
        NotifyCore component = NotifyFactory.component;
        // The init task runs off the calling thread, on a fresh single-thread executor for each
        // call; the executor is shut down once the task is queued, so its thread ends after it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new NotifyInitTask(context));
        executor.shutdown();
    }

    /**
     * Casts the application context to Application, so getApplicationContext must return an
     * Application instance or a ClassCastException follows.
     */
    public static void registerLifecycleCallbacks(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(context));
    }

    public static void initialize(final Context context) {
        // Only the call that flips the flag from false to true goes on, so repeated or concurrent
        // calls add the three tasks at most once.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        Logger2.info("NotificationFactory", "Initialize Notify");
        // The tasks are only queued here, and nothing in this method runs them; their order is to
        // build the API provider, install the message handler, then register the lifecycle
        // callbacks.
        LinkedList pendingTasks = NotifyFactory.pendingTasks;
        pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                NotificationFactory.createApiProvider(context).get();
            }
        });
        pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                // Until this runs, PlatformMessageRegistry.getHandler throws
                // IllegalStateException.
                PlatformMessageRegistry.setHandler(new MessageHandlerImpl());
            }
        });
        pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                NotificationFactory.registerLifecycleCallbacks(context);
            }
        });
    }

    public static boolean isNotificationMessage(Context context, String str, Map<String, String> map) {
        NotifyCore component = NotifyFactory.component;
        return NotifyMessageChecker.isNotifyMessage(context, str, map);
    }

    public static void setReceiveHandler(ActivationMode activationMode) {
        // Changing the activation mode or the network type calls release(); changing the
        // transfer scheduler does not.
        NotifyFactory.getComponent().networkSettings.activation = activationMode;
        NotifyFactory.release();
    }

    public static void setFailureHandler(TransferScheduler failureHandler) {
        NotifyFactory.getComponent().networkSettings.transferScheduler = failureHandler;
    }

    public static void setPushTokenHandler(NetworkType pushTokenHandler) {
        NotifyFactory.getComponent().networkSettings.networkType = pushTokenHandler;
        NotifyFactory.release();
    }

    public static void setPlatformManagers(PlatformManager... platformManagers) {
        // Replaces the whole list with a fixed-size list backed by the given array; passing no
        // arguments leaves an empty list.
        NotifyFactory.getComponent().platformManagers = Arrays.asList(platformManagers);
    }

    public static boolean ensureInitialized(Context context) {
        // Returns true once initialize has run; otherwise it starts initialization and returns
        // false, and the callers here carry on either way with only the startup tasks queued.
        if (initialized.get()) {
            return true;
        }
        initialize(context);
        Logger2.warning("NotificationFactory", "Libnotify must be initialized with initialize() method before this call");
        return false;
    }

    public static void reportReceivedMessage(Context context, String str, Map<String, String> map) {
        ensureInitialized(context);
        // A failure to record the PushReceivedUnknown property is logged and does not stop the
        // message from reaching NotifyFactory.onPushReceived.
        try {
            getApi(context).setProperty("PushReceivedUnknown", str);
        } catch (Exception e) {
            Logger2.logError("NotificationFactory", e, "Error while send event about deliver message intent");
        }
        NotifyFactory.onPushReceived(context, str, map);
    }

    public static NotifyApi getApi(Context context) {
        ensureInitialized(context);
        // Calls ensureInitialized first and then builds or reuses the single provider, so an API
        // object is returned even if the queued startup tasks have not run yet.
        return createApiProvider(context).get();
    }

    public static void processIntent(Context context) {
        ensureInitialized(context);
        // After ensureInitialized, this only refreshes the token through NotifyFactory.
        NotifyFactory.refreshGcmToken(context);
    }
}
