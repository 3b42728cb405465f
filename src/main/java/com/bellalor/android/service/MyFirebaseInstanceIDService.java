/*
 * Registers the device's Firebase push token with the backend, Adjust and Intercom. This happens
 * when Firebase reports a token refresh, and also whenever other code calls the two static entry
 * points directly. registerCurrentToken and sendTokenToIntercom each read and log the current
 * token. The first hands it to sendTokenToServer; the second hands it to one shared Intercom push
 * client. Each backend request clears the PUSH_REGISTERED preference first and sets it again,
 * together with OLD_PUSH_TOKEN, only on a successful response.
 */
package com.bellalor.android.service;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.bellalor.android.App;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.PushTokenRequest;
import com.bellalor.android.data.remote.model.request.PushTokenWithTypeRequest;
import com.bellalor.android.util.Logger;

import io.intercom.android.sdk.push.IntercomPushClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final IntercomPushClient intercomClient = new IntercomPushClient();

    /**
     * Passes the push token to Adjust and registers it with the backend.
     *
     * @param token The new token.
     */
    private static void sendTokenToServer(final String token) {
        // Blank or null tokens stop here, so neither Adjust nor the backend is called and the
        // stored preferences keep their previous values.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Adjust.setPushToken(token);
        // Cleared before the request, so the flag stays false while the call is pending and after
        // any failed or unsuccessful call.
        App.getPrefs().putBoolean("PUSH_REGISTERED", false);
        Callback callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    App.getPrefs().putBoolean("PUSH_REGISTERED", true);
                    // Stored only once the backend accepted it; the logged-in branch below sends
                    // this value as the previous token on the next update.
                    App.getPrefs().putString("OLD_PUSH_TOKEN", token);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        };
        // Logged-in users update against the previously accepted token; otherwise the token is
        // registered with the device type and the session role.
        if (UserSession.isLoggedIn()) {
            PushTokenRequest request = new PushTokenRequest();
            request.token = token;
            ApiClient.getApiService().updatePushToken(App.getPrefs().getString("OLD_PUSH_TOKEN"), request).enqueue(callback);
        } else {
            PushTokenWithTypeRequest request = new PushTokenWithTypeRequest();
            request.pushToken = token;
            request.deviceType = "android";
            request.userType = UserSession.getRole();
            ApiClient.getApiService().registerPushToken(request).enqueue(callback);
        }
    }

    public static void registerCurrentToken() {
        try {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().d();
            Logger.debug("MyFirebaseIIDService Refreshed token: " + refreshedToken);
            sendTokenToServer(refreshedToken);
        } catch (Exception ex) {
            // Exceptions raised while reading or sending the token are reported to Crashlytics
            // instead of reaching the caller.
            com.crashlytics.android.Crashlytics.logException(ex);
        }
    }

    public static void sendTokenToIntercom() {
        try {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().d();
            Logger.debug("MyFirebaseIIDService Refreshed token: " + refreshedToken);
            intercomClient.sendTokenToIntercom(App.getInstance(), refreshedToken);
        } catch (Exception ex) {
            com.crashlytics.android.Crashlytics.logException(ex);
        }
    }

    /**
     * Called when the InstanceID token is updated; re-registers it with the backend and Intercom.
     */
    @Override
    public void onTokenRefresh() {
        registerCurrentToken();
        sendTokenToIntercom();
    }
}
