/*
 * Counts the application's created and started activities through the platform's activity
 * lifecycle callbacks and turns the count transitions into listener events. Constructing it
 * registers it with the Application and stores it as the static instance that getInstance returns,
 * so getInstance yields null until the constructor has run, and a later construction replaces the
 * earlier one. The started count going from zero to one fires onForeground, going back to zero
 * fires onBackground, and the created count reaching zero fires onAllDestroyed. Creating an
 * activity also routes any push model carried in its launching intent.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.local.DeeplinkStorage;
import com.bellalor.core.data.local.PushModel;
import com.bellalor.core.util.Logger2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    private static ForegroundDetector instance;
    /**
     * Activities created and not yet destroyed; reaching zero in onActivityDestroyed means every
     * activity is gone.
     */
    private int createdCount;
    /**
     * Activities started and not yet stopped; zero is what isInBackground reports as background.
     */
    private int startedCount;
    /**
     * Copy-on-write, so a listener added during delivery does not disturb the loop in progress,
     * because each iterator walks a snapshot.
     */
    private final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public interface ForegroundListener {
        void onAllDestroyed();

        void onBackground();

        void onForeground(Activity activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public static ForegroundDetector getInstance() {
        return instance;
    }

    public ForegroundDetector(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ForegroundListener foregroundListener) {
        this.listeners.add(foregroundListener);
    }

    /**
     * Also true before any activity has started, since the count begins at zero.
     */
    public boolean isInBackground() {
        return this.startedCount == 0;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.createdCount++;
        // A push URL takes precedence. Deeplink source and campaign are saved for later only when
        // the URL is empty.
        PushModel pushModel = (PushModel) activity.getIntent().getParcelableExtra("EXTRA_PUSH_MODEL");
        if (pushModel != null) {
            if (!TextUtils.isEmpty(pushModel.url)) {
                App.getInstance().getUrlListener().handleUri(activity, Uri.parse(pushModel.url));
            } else {
                DeeplinkStorage.getInstance().save(pushModel.deeplinkSource, pushModel.campaign);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // The count changes on every call but listeners fire only on the exact transition: going
        // from 2 to 1 stays silent, and only 1 to 0 notifies.
        int count = this.createdCount - 1;
        this.createdCount = count;
        if (count == 0) {
            Logger2.logToCrashlytics("ForegroundDetector", "all activities destroyed");
            Iterator<ForegroundListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                // Each listener is isolated, so a throwing listener is logged and the remaining
                // listeners are still called.
                try {
                    it.next().onAllDestroyed();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        int count = this.startedCount + 1;
        this.startedCount = count;
        // Only the first start after a background period fires; with one activity already started,
        // another start moves the count from 1 to 2 and notifies no one.
        if (count == 1) {
            Logger2.logToCrashlytics("ForegroundDetector", "switch to foreground");
            Iterator<ForegroundListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                try {
                    // Listeners receive the activity whose start brought the app to the
                    // foreground.
                    it.next().onForeground(activity);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        int count = this.startedCount - 1;
        this.startedCount = count;
        // Fires when the last started activity stops; stopping one of two started activities
        // leaves the count at 1 and stays silent.
        if (count == 0) {
            Logger2.logToCrashlytics("ForegroundDetector", "switch to background");
            Iterator<ForegroundListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                try {
                    it.next().onBackground();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        }
    }
}
