/*
 * Adapts Google Play services and Firebase Cloud Messaging to the PlatformManager contract. It
 * reports whether Play services are usable, reads the advertising ID, fetches the FCM token
 * asynchronously and changes the enabled setting of the GcmMessageHandlerService component. One
 * lazily created instance holds a flag that getAdvertisingId sets when Play services throw; after
 * that, isAvailable reports false for the rest of the process. Token results reach callers only
 * through the ResultCallback passed to requestPushToken.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import app.firebase.FirebaseConfig;
import app.platform.PlatformConfig;
import ru.pelraro.libnotify.api.GcmMessageHandlerService;

public class FirebasePlatformManager implements PlatformManager {
    private static FirebasePlatformManager instance;
    /**
     * Starts false and is set only in getAdvertisingId's catch blocks, never cleared, so one
     * failed lookup makes isAvailable return false from then on.
     */
    private boolean adTrackingRestricted = false;

    private FirebasePlatformManager() {
    }

    private static int getAvailabilityCode(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    private static void dispatchTaskResult(final PlatformManager.ResultCallback<String> resultCallback, final Task<String> task) {
        if (task.isSuccessful()) {
            resultCallback.onSuccess(task.getResult());
        } else {
            // A failed task that carries no exception still reaches onFailure, with a generic
            // exception, so every completed task leads to one callback method.
            resultCallback.onFailure(task.getException() != null ? task.getException() : new Exception("Unknown error"));
        }
    }

    private static boolean isAvailabilityError(int availabilityCode) {
        // Codes 1, 3 and 9 mean unavailable; every other code counts as available unless the
        // restriction flag is set.
        return availabilityCode == 1 || availabilityCode == 3 || availabilityCode == 9;
    }

    public static FirebasePlatformManager getInstance() {
        if (instance == null) {
            synchronized (FirebaseMessaging.class) {
                if (instance == null) {
                    instance = new FirebasePlatformManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getErrorMessage(Context context) {
        return GoogleApiAvailability.getInstance().getErrorString(getAvailabilityCode(context));
    }

    @Override
    public boolean isAvailable(Context context) {
        if (this.adTrackingRestricted) {
            return false;
        }
        return !isAvailabilityError(getAvailabilityCode(context));
    }

    @Override
    public String getAdvertisingId(Context context) throws IOException {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A missing info object, an empty ID or limited ad tracking each yield null rather
            // than an exception.
            if (advertisingIdInfo == null || TextUtils.isEmpty(advertisingIdInfo.getId())) {
                return null;
            }
            if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                return null;
            }
            return advertisingIdInfo.getId();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Both Play services exceptions set the restriction flag before being rethrown as
            // IOException, so later isAvailable calls return false.
            this.adTrackingRestricted = true;
            throw new IOException(e);
        } catch (GooglePlayServicesRepairableException e) {
            this.adTrackingRestricted = true;
            throw new IOException(e);
        }
    }

    @Override
    public String getPushToken(Context context) {
        // Always null; with this manager the token comes only from requestPushToken.
        return null;
    }

    @Override
    public void requestPushToken(Context context, String str, final PlatformManager.ResultCallback<String> resultCallback) {
        // The context and str arguments are not read; the listener runs when the token task
        // completes and forwards its outcome through dispatchTaskResult.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> FirebasePlatformManager.dispatchTaskResult(resultCallback, task));
    }

    @Override
    public void enableMessageService(Context context) {
        Log.d("FirebasePlatformManager", "Enable GcmMessageHandlerService");
        ComponentName componentName = new ComponentName(context, GcmMessageHandlerService.class);
        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
    }

    @Override
    public PlatformConfig getConfig() {
        return new FirebaseConfig();
    }

    @Override
    public String getName() {
        return "firebase";
    }
}
