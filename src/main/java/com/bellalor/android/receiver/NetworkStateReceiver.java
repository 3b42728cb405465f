/*
 * A broadcast receiver that checks connectivity again on each broadcast and passes the result to
 * every registered listener. The listeners live in a static set that all receiver instances share,
 * so they stay registered until removeListener is called. isNetworkConnected can also be called
 * directly, without a broadcast.
 */
package com.bellalor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellalor.android.util.NetworkHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * The copy-on-write set lets onReceive iterate while listeners are added or removed, and it
     * ignores a listener that is registered twice.
     */
    private static final Set<NetworkStateListener> listeners = new CopyOnWriteArraySet<NetworkStateListener>();
    private static boolean connected;

    public static void addListener(NetworkStateListener l) {
        if (l != null)
            listeners.add(l);
    }

    public static boolean isNetworkConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the method reports no connection and does not query the
        // connectivity service.
        if (!NetworkHelper.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static synchronized void removeListener(NetworkStateListener l) {
        listeners.remove(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast notifies every listener, even when the state is the same as the last
        // time.
        connected = isNetworkConnected(context);
        for (NetworkStateListener l : listeners) {
            l.onNetworkStateChanged(connected);
        }
    }

    public interface NetworkStateListener {

        void onNetworkStateChanged(boolean connected);
    }
}
