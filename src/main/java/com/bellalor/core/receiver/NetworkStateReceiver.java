/*
 * Tells registered listeners whether the device is online each time this receiver gets a
 * broadcast. onReceive asks ConnectivityManager for the active network, stores the result in a
 * static field and passes it to every listener. Listeners are kept in a static set, so
 * registration lasts beyond any one receiver instance. isNetworkConnected can also be called
 * directly for a one-off check.
 */
package com.bellalor.core.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellalor.core.util.DeviceUtils2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static boolean connected;
    /**
     * The copy-on-write set lets listeners be added or removed while onReceive iterates, and
     * ignores duplicate registrations.
     */
    private static final Set<NetworkStateListener> listeners = new CopyOnWriteArraySet<>();

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isNetworkConnected);
    }


    public static void addListener(NetworkStateListener networkStateListener) {
        // Null listeners are ignored, so onReceive never calls a null entry.
        if (networkStateListener != null) {
            listeners.add(networkStateListener);
        }
    }

    synchronized public static void removeListener(NetworkStateListener networkStateListener) {
        listeners.remove(networkStateListener);
    }

    public static boolean isNetworkConnected(final Context context) {
        // Without ACCESS_NETWORK_STATE it reports offline instead of querying ConnectivityManager.
        if (!DeviceUtils2.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        NetworkInfo networkInfo = null;
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        // No service or no active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The state is recomputed from the system on each broadcast; the intent's contents are not
        // read.
        connected = isNetworkConnected(context);
        for (NetworkStateListener listener : listeners) {
            listener.onNetworkStateChanged(connected);
        }
    }
}
