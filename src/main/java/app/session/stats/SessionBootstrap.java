/*
 * Starts session statistics for the app. start pushes all the work onto the auth SDK executor: it
 * builds one stat config from the SAK version, package name, numeric app id, device id and a
 * user-id loader, sends the init event, and then hooks into app lifecycle events. The nested
 * observer turns foreground and background transitions into start-session and complete-session
 * events that share that config, using a flag so that every start is paired with at most one end.
 */
package app.session.stats;

import android.app.Activity;
import android.app.Application;

import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeSakSessionsEventItem;

import sdksettings.ExecutorSupport;

import app.config.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.lifecycle2.AppLifecycleDispatcher;

import stat.FirstSessionBuilder;
import stat.SuperappStatConfig;

import app.selvalix.AuthSdk;

import jalsavel.DeviceIdProvider;

public final class SessionBootstrap {

    /**
     * Single instance; the private constructor prevents others.
     */
    public static final SessionBootstrap instance = new SessionBootstrap();

    private SessionBootstrap() {
    }

    public final void start(final Application appContext, final ExecutorSupport.Version appInfo) {
        AuthSdk.INSTANCE.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Everything below runs on the executor's thread, not the caller's, so start
                // returns before any event is sent.
                String sakVersion = AppConfig.INSTANCE.getSakVersion();

                String packageName = appContext.getPackageName();
                // The app id must be a plain integer string. Anything else throws
                // NumberFormatException inside the task, and then nothing after it runs, including
                // observer registration.
                int appId = Integer.parseInt(appInfo.getAppId());

                String deviceId = DeviceIdProvider.INSTANCE.getDeviceId();

                // The same config object is reused by the init event and by both session tasks
                // below.
                SuperappStatConfig superappStatConfig = new SuperappStatConfig(sakVersion, packageName, appId, deviceId, DeviceIdLoader.instance);

                FirstSessionBuilder firstSessionBuilder = new FirstSessionBuilder(appContext, TypeSakSessionsEventItem.Step.INIT_SAK, superappStatConfig, StatScreen.NOWHERE);
                // The init event is sent before observers are added, so it always precedes the
                // first start-session event.
                firstSessionBuilder.send();

                AppLifecycleDispatcher instance = AppLifecycleDispatcher.instance;
                // The dispatcher is registered with the application before the observer is added
                // to it.
                instance.register(appContext);
                SessionLifecycleCallbacks sessionLifecycleCallbacks = new SessionLifecycleCallbacks(
                        new StartSessionTask(appContext, superappStatConfig),
                        new CompleteSessionTask(appContext, superappStatConfig));
                instance.addObserver(sessionLifecycleCallbacks);
            }
        });
    }

    // Starts a stat session once the app comes to the foreground and ends it when the app leaves.
    private static final class SessionLifecycleCallbacks extends AppLifecycleDispatcher.AppLifecycleObserver {

        private final Function0<Unit> onSessionStart;
        private final Function0<Unit> onSessionEnd;
        /**
         * True between a sent start and its matching end.
         */
        private boolean started;

        public SessionLifecycleCallbacks(Function0<Unit> onSessionStart, Function0<Unit> onSessionEnd) {
            this.onSessionStart = onSessionStart;
            this.onSessionEnd = onSessionEnd;
        }

        @Override
        public void onAppForeground(Activity activity) {
            // Further foreground events while a session is open are ignored, so a second activity
            // coming up sends no extra start.
            if (!this.started) {
                this.onSessionStart.invoke();
                this.started = true;
            }
        }

        @Override
        public void onAppBackground() {
            // Ends the session only if one was started, and clears the flag so the next foreground
            // starts a new one.
            if (this.started) {
                this.onSessionEnd.invoke();
                this.started = false;
            }
        }

        @Override
        public void onAllActivitiesDestroyed() {
            // Same as going to background; the shared flag ensures that if both callbacks fire,
            // only one complete event is sent.
            if (this.started) {
                this.onSessionEnd.invoke();
                this.started = false;
            }
        }
    }
}
