/*
 * On the first launch only, connects to the install referrer service. When setup succeeds, it
 * reads the referrer details, packs the referrer string, the two timestamps and the instant flag
 * into a Bundle, and dispatches INSTALL_REFERRER_RECEIVED on the MessageRouter. The connection is
 * ended after each setup result.
 */
package app.system;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;

import app.core.Notifier;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import logging.Logger2;

/**
 * Reads the install referrer from the store on the first launch and hands it to the bus as
 * INSTALL_REFERRER_RECEIVED (NotifyApiSettings reports and sends it); one of NotifyApiImpl's
 * pending components.
 */
public final class SoundPlayer implements Notifier {
    private static final String TAG = "InstallReferrer";

    public final Context context;
    /**
     * Held as a Provider, so the preferences are read when initialize runs, not when the object is
     * built.
     */
    public final javax.inject.Provider<NotifyPreferences> preferences;
    public final MessageRouter bus;
    public final InstallReferrerClient referrerClient;

    public SoundPlayer(Context context, javax.inject.Provider<NotifyPreferences> preferences, MessageRouter bus, InstallReferrerClient referrerClient) {
        this.context = context;
        this.preferences = preferences;
        this.bus = bus;
        this.referrerClient = referrerClient;
    }

    @Override
    public void initialize() {
        // After the first launch nothing happens and no connection is opened.
        if (!preferences.get().isFirstLaunch()) {
            return;
        }
        try {
            // The connection is asynchronous, and its result arrives on this listener.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        readReferrer();
                    } else {
                        Logger2.debug(TAG, "install referrer is not available: %d", responseCode);
                    }
                    // Runs after readReferrer has returned, because that call is synchronous, and
                    // also runs on a failed setup.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A disconnect is only logged: there is no reconnect, so the referrer is not
                    // read then.
                    Logger2.debug(TAG, "install referrer service disconnected");
                }
            });
        } catch (RuntimeException e) {
            // Errors from starting the connection are logged and not rethrown, so initialize never
            // fails because of them.
            Logger2.error(TAG, "failed to connect to the install referrer service", e);
        }
    }

    public void readReferrer() {
        try {
            ReferrerDetails details = referrerClient.getInstallReferrer();
            HashMap<String, String> properties = new HashMap<>();
            // Seconds become decimal strings, for example 1234 becomes "1234".
            properties.put("referrer_click_ts", Long.toString(details.getReferrerClickTimestampSeconds()));
            properties.put("install_begin_ts", Long.toString(details.getInstallBeginTimestampSeconds()));
            properties.put("google_play_instant", Boolean.toString(details.getGooglePlayInstantParam()));
            Bundle data = new Bundle();
            data.putString("install_referrer", details.getInstallReferrer());
            // A HashMap is Serializable, so the whole map goes into the Bundle under one key.
            data.putSerializable("install_referrer_properties", properties);
            bus.dispatch(EventMessages.create(AppEventType.INSTALL_REFERRER_RECEIVED, data));
        } catch (RemoteException e) {
            // On this failure no event is dispatched.
            Logger2.error(TAG, "failed to read the install referrer", e);
        }
    }
}
