/*
 * Obtains the Play install referrer once and keeps it in App settings, so later requests are
 * answered without a service connection. fetchReferrer checks the is_referrer_updated flag: while
 * it is unset, requestReferrer opens an InstallReferrerClient and its listener reports the result
 * through the callback; otherwise the saved string is returned. Only a successful read and
 * FEATURE_NOT_SUPPORTED, which stores null, save anything through notifyReferrer and saveReferrer.
 * Every other outcome passes null and leaves the flag unset, so the next fetch connects again.
 */
package com.bellalor.core.util;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bellalor.core.App;

public class InstallReferrerHelper {

    public interface ReferrerCallback {
        void onReferrer(String referrerUrl);
    }

    private static String getSavedReferrer() {
        return App.getSettings().getString("install_referrer", null);
    }

    private static boolean isReferrerUpdated() {
        return App.getSettings().getBoolean("is_referrer_updated", false);
    }

    private static void requestReferrer(final ReferrerCallback callback) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(App.getInstance()).build();
        final InstallReferrerStateListener listener = new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails response = null;
                        try {
                            response = client.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // response stays null when getInstallReferrer threw RemoteException; null
                        // is then reported and nothing is saved.
                        if (response != null) {
                            String referrer = response.getInstallReferrer();
                            callback.onReferrer(referrer);
                            notifyReferrer(referrer);
                        } else {
                            callback.onReferrer(null);
                        }
                    } catch (Exception e) {
                        Logger2.logException(e);
                        callback.onReferrer(null);
                    } finally {
                        // Ends the connection after the read, whether it succeeded or threw.
                        client.endConnection();
                    }
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    // API not available on the current Play Store app.
                    notifyReferrer(null);
                    callback.onReferrer(null);
                } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                    // Connection couldn't be established.
                    callback.onReferrer(null);
                } else {
                    callback.onReferrer(null);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                callback.onReferrer(null);
            }
        };

        // If startConnection itself throws, the listener is never called, so the callback gets
        // null here.
        try {
            client.startConnection(listener);
        } catch (Exception e) {
            Logger2.logException(e);
            callback.onReferrer(null);
        }
    }

    public static void fetchReferrer(ReferrerCallback referrerCallback) {
        // A stored null also counts as fetched: once the flag is true, the callback gets null
        // without asking the service again.
        if (!isReferrerUpdated()) {
            requestReferrer(referrerCallback);
        } else {
            final String savedReferrer = getSavedReferrer();
            referrerCallback.onReferrer(savedReferrer);
        }
    }

    private static void saveReferrer(String referrer) {
        App.getSettings().putString("install_referrer", referrer);
        App.getSettings().putBoolean("is_referrer_updated", true);
    }

    static void notifyReferrer(String referrer) {
        saveReferrer(referrer);
    }
}
