/*
 * Keeps the device's push token in step with the push platform. initialize registers for
 * GCM_REFRESH_TOKEN, and handleMessage routes that event to refreshToken. refreshToken checks the
 * platform, loads the app info for its server id and requests a token; the callback stores the
 * token in DeviceParams and announces the result on the bus.
 */
package storage;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;

import app.core.Notifier;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import app.notify.PlatformManager;
import app.session2.AppInfo2;
import logging.Logger2;

/**
 * The device's push token. On GCM_REFRESH_TOKEN (the token alarm of NotifyApiSettings,
 * NotifyFactory.refreshGcmToken) it asks the push platform for a token, keeps it in DeviceParams
 * and announces it with GCM_TOKEN_UPDATED; a failure goes out as GCM_TOKEN_UPDATE_FAILED (with
 * whether the attempts are used up) and a missing platform as GCM_NO_GOOGLE_PLAY_SERVICES_INSTALLED.
 */
public final class AppConfig implements Notifier, MessageHandler {
    private static final String TAG = "PushTokenHolder";
    private static final String KEY_PUSH_TOKEN = "notify_push_token";
    /**
     * Three failures since the last success set the "used up" flag on GCM_TOKEN_UPDATE_FAILED; a
     * success resets the count.
     */
    private static final int MAX_ATTEMPTS = 3;

    public final Context context;
    public final MessageRouter bus;
    public final AppInfo2 appInfo;
    public final PlatformManager platformManager;
    public final DeviceParams params;
    public int failedAttempts;

    public AppConfig(Context context, MessageRouter bus, AppInfo2 appInfo, PlatformManager platformManager, DeviceParams params) {
        this.context = context;
        this.bus = bus;
        this.appInfo = appInfo;
        this.platformManager = platformManager;
        this.params = params;
    }

    @Override
    public void initialize() {
        bus.register(Collections.singletonList(AppEventType.GCM_REFRESH_TOKEN), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only GCM_REFRESH_TOKEN is handled; any other type returns false.
        switch (EventMessages.getType(message, TAG)) {
            case GCM_REFRESH_TOKEN:
                refreshToken();
                return true;
            default:
                return false;
        }
    }

    public void refreshToken() {
        if (!platformManager.isAvailable(context)) {
            bus.dispatch(EventMessages.create(AppEventType.GCM_NO_GOOGLE_PLAY_SERVICES_INSTALLED, platformManager.getErrorMessage(context)));
            return;
        }
        // appInfo.load runs before serverId is read, because the token request needs it.
        appInfo.load();
        platformManager.requestPushToken(context, appInfo.serverId, new PlatformManager.ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                failedAttempts = 0;
                // The token is written only when it is non-empty and differs from the stored one,
                // so repeated refreshes do not commit the same value. The update event goes out
                // every time, even for an empty token.
                if (!TextUtils.isEmpty(token) && !TextUtils.equals(token, params.getString(KEY_PUSH_TOKEN))) {
                    params.putString(KEY_PUSH_TOKEN, token).commit();
                }
                bus.dispatch(EventMessages.create(AppEventType.GCM_TOKEN_UPDATED, token));
            }

            @Override
            public void onFailure(Exception exc) {
                failedAttempts++;
                Logger2.error(TAG, "push token request failed", exc);
                // Example: failures one and two send false, and the third and any later one send
                // true until a success sets the count back to 0.
                bus.dispatch(EventMessages.create(AppEventType.GCM_TOKEN_UPDATE_FAILED, exc, failedAttempts >= MAX_ATTEMPTS));
            }
        });
    }

    /** The last token received, or the one the platform holds when none was received yet. */
    public String getPushToken() {
        String token = params.getString(KEY_PUSH_TOKEN);
        // When nothing is stored, the platform is asked on each call.
        return TextUtils.isEmpty(token) ? platformManager.getPushToken(context) : token;
    }

    public boolean isPushAvailable() {
        return platformManager.isAvailable(context);
    }
}
