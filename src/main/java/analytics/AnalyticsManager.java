/*
 * Wires the notification library up at app start and passes app events and user ids through to it.
 * A lazily created singleton owns a stub transfer scheduler, which is registered as the failure
 * handler. init must run before the other methods, because each later call goes through
 * NotificationFactory, and init is what configures and initializes it. resume hands the launch
 * intent to the factory, and handlePush reports only the payloads the factory accepts. trackEvent
 * and setUserId reach the factory's API through the App instance rather than through a passed
 * context.
 */
package analytics;

import android.content.Context;

import com.bellalor.core.App;

import java.util.Map;

import notify.internal.ActivationMode;
import notify.internal.NetworkType;
import notify.internal.TransferScheduler;

import logging.LogProvider;

import app.notify.FirebasePlatformManager;
import app.notify.HuaweiPlatformManager;
import app.notify.NotificationFactory;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    /**
     * Double-checked creation. The field is read once into a local, and the class lock is taken
     * only while it is still null. The second check inside the lock stops two threads from both
     * constructing an instance.
     */
    public static AnalyticsManager getInstance() {
        AnalyticsManager localInstance = instance;
        if (localInstance == null) {
            synchronized (AnalyticsManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AnalyticsManager();
                }
            }
        }
        return localInstance;
    }


    /**
     * Stub scheduler passed to setFailureHandler. schedule ignores every request, and getState
     * reports ENABLED for any arguments, so the factory always sees transfers as allowed.
     */
    private final TransferScheduler dataRequestListener = new TransferScheduler() {
        @Override
        public void schedule(int len, Direction dataRequestAction, int interval) {
        }

        @Override
        public TransferState getState(int i, Direction dataRequestAction, int in) {
            return TransferState.ENABLED;
        }
    };

    static {
        // No-op log provider
        LogProvider logProvider = new LogProvider() {
            @Override
            public void info(String tag, String txt) {
            }

            @Override
            public void warn(String tag, String txt, Throwable err) {
            }

            @Override
            public void error(String tag, String txt, Throwable err) {
            }

            @Override
            public void debug(String tag, String txt, Throwable err) {
            }

            @Override
            public void debug(String tag, String txt) {
            }

            @Override
            public void verbose(String tag, String txt) {
            }
        };
    }


    /**
     * All handlers and both platform managers are set before initialize. AppStarted is tracked
     * only after initialization and startup scheduling.
     */
    public void init(Context context) {
        NotificationFactory.setPushTokenHandler(NetworkType.DEFAULT);
        NotificationFactory.setReceiveHandler(ActivationMode.DEFAULT);
        NotificationFactory.setFailureHandler(dataRequestListener);
        NotificationFactory.setPlatformManagers(FirebasePlatformManager.getInstance(), HuaweiPlatformManager.getInstance());
        NotificationFactory.initialize(context);
        NotificationFactory.scheduleStartup(context);
        NotificationFactory.getApi(context).collectEvent("AppStarted");
    }


    public void resume(Context context) {
        NotificationFactory.processIntent(context);
    }

    /**
     * Payloads that isNotificationMessage rejects are dropped silently. Accepted ones are reported
     * as received, with the same token and map.
     */
    public void handlePush(Context context, String pushToken, Map<String, String> payload) {
        if (NotificationFactory.isNotificationMessage(context, pushToken, payload))
            NotificationFactory.reportReceivedMessage(context, pushToken, payload);
    }

    public void setUserId(String userId) {
        NotificationFactory.getApi(App.getInstance()).setUserId(userId, false);
    }

    /**
     * A null map selects the parameterless collectEvent, while an empty map still goes through
     * collectEventWithParams.
     */
    public static void trackEvent(String eventName, Map<String, String> stringParams) {
        if (stringParams == null) {
            NotificationFactory.getApi(App.getInstance()).collectEvent(eventName);
        } else {
            NotificationFactory.getApi(App.getInstance()).collectEventWithParams(eventName, stringParams);
        }
    }
}
