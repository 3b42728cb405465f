package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import ru.ok.android.sdk.util.OkAuthType;

/**
 * Stand-in for the OK sign-in SDK (an outside sign-in service). Its sign-in page (OkAuthActivity)
 * signs nobody in, so every sign-in ends in the listener's error.
 */
public final class Odnoklassniki {

    /** The request code of the sign-in page's result. */
    private static final int OK_AUTH_REQUEST_CODE = 22890;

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

    /** Opens the OK sign-in page; it answers the activity's onActivityResult. */
    public void requestAuthorization(Activity activity, String redirectUri, OkAuthType authType, String... scopes) {
        activity.startActivityForResult(new Intent(activity, OkAuthActivity.class), OK_AUTH_REQUEST_CODE);
    }

    /** Whether the activity result answers an OK sign-in. */
    public boolean isAuthRequest(int requestCode) {
        return requestCode == OK_AUTH_REQUEST_CODE;
    }

    /** Hands an OK sign-in result to the listener; the page signs nobody in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        listener.onError(resultCode == Activity.RESULT_CANCELED ? "Sign-in cancelled" : "No account is signed in");
    }

    /** Would call an OK API method for the signed-in account; none is ever signed in. */
    public void request(String method, Map<String, String> params, OkListener listener) {
        listener.onError("No account is signed in");
    }
}
