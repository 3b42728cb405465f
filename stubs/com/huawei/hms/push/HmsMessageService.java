package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the HMS push service base class (HMS is not served by any Maven registry here).
 * Subclasses get new tokens and messages through these callbacks; without HMS Core nothing
 * delivers them.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The token with its extras; hands the token on to onNewToken(String). */
    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
