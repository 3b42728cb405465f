package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import ru.ok.android.sdk.util.OkAuthType;

/**
 * Stand-in for the OK sign-in SDK (an outside sign-in service). It opens no OK sign-in screen, so
 * no account is ever signed in through it.
 */
public final class Odnoklassniki {

    private static Odnoklassniki instance;

    private Odnoklassniki() {
    }

    public static synchronized Odnoklassniki createInstance(Context context, String appId, String appKey) {
        if (instance == null) {
            instance = new Odnoklassniki();
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static synchronized Odnoklassniki getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Odnoklassniki is not created");
        }
        return instance;
    }

    /** Would open the OK sign-in screen; the stand-in has none. */
    public void requestAuthorization(Activity activity, String redirectUri, OkAuthType authType, String... scopes) {
    }

    /** Whether the activity result answers an OK sign-in; none is ever started here. */
    public boolean isAuthRequest(int requestCode) {
        return false;
    }

    /** Hands an OK sign-in result to the listener; with no sign-in, no account is signed in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        listener.onError("No account is signed in");
    }

    /** Would call an OK API method for the signed-in account; none is ever signed in. */
    public void request(String method, Map<String, String> params, OkListener listener) {
        listener.onError("No account is signed in");
    }
}
