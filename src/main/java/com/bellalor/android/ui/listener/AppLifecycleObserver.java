/*
 * Tracks app foreground and background changes from ON_START and ON_STOP lifecycle events. On stop
 * it notifies the registered callbacks, logs "App Close" with the last screen, pauses Adjust and
 * schedules EventBus.onAppBackground for 40 seconds later. On start it notifies the callbacks,
 * cancels that pending task, tells EventBus the app is in the foreground, logs "App Open" and
 * resumes Adjust. The listener set is static, so it is shared by every observer instance.
 */
package com.bellalor.android.ui.listener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.adjust.sdk.Adjust;
import com.bellalor.android.App;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLifecycleObserver implements LifecycleObserver {

        /**
         * A CopyOnWriteArraySet lets callbacks be added or removed while the set is being
         * iterated, and adding the same callback twice keeps a single entry.
         */
        private static Set<AppLifecycleCallback> listeners = new CopyOnWriteArraySet<>();

        /**
         * Read by the delayed task, so a return to the foreground before it runs suppresses the
         * background notice.
         */
        private boolean inForeground;
        /**
         * Kept so onEnterForeground can cancel it; each stop replaces it with a new task.
         */
        private Runnable backgroundTask;

        public static void addListener(AppLifecycleCallback listener) {
            listeners.add(listener);
        }

        public synchronized static void removeListener(AppLifecycleCallback listener) {
            listeners.remove(listener);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onEnterBackground() {
            ErrorLogger.debug("AppLifecycle", "Enter Backgrnd");
            inForeground = false;
            for (AppLifecycleCallback listener : listeners) {
                listener.onBackground();
            }

            // Runs only if the app is still in background after the delay
            backgroundTask = () -> {
                if (!inForeground) {
                    EventBus.getInstance().onAppBackground();
                }
            };
            // 40_000 ms is 40 seconds; the app must stay in the background that long before
            // EventBus hears of it.
            App.mainHandler.postDelayed(backgroundTask, 40_000);

            try {
                // A JSONException from building the event is caught and logged, so Adjust and the
                // second logger still run.
                AnalyticsTracker.getInstance().sendEvent("App Close", new JSONObject().put("Source", BaseActivity.lastScreen), null, true);
            } catch (JSONException e2) {
                ErrorLogger.logException(e2);
            }

            Adjust.onPause();

            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("Resume", BaseActivity.lastScreen);
                AnalyticsLogger.logEvent("App Close", map);
            } catch (Exception e1) {
                ErrorLogger.logException(e1);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onEnterForeground() {

            ErrorLogger.debug("AppLifecycle", "Enter Foreground");
            inForeground = true;
            for (AppLifecycleCallback listener : listeners) {
                listener.onForeground();
            }

            // Cancels a pending background notice, so a short trip to the background never reaches
            // EventBus.onAppBackground.
            App.mainHandler.removeCallbacks(backgroundTask);
            EventBus.getInstance().onAppForeground();

            // The open event always reports "Direct" as its source, together with the last screen
            // shown.
            ErrorLogger.tryRun(() -> AnalyticsTracker.getInstance().logEvent("App Open", new JSONObject().put("Source", "Direct").put("Resume", BaseActivity.lastScreen)));

            Adjust.onResume();

            ErrorLogger.tryRun(() -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("Source", "Direct");
                map.put("Resume", BaseActivity.lastScreen);
                AnalyticsLogger.logEvent("App Open", map);
            });
        }
    }
