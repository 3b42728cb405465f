package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Mail.ru ID sign-in SDK (an outside sign-in service): it is set up at app start
 * and holds its setting; no account is signed in through it.
 */
public final class MailRuAuthSdk {

    private static MailRuAuthSdk instance;

    private boolean flag;

    private MailRuAuthSdk() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new MailRuAuthSdk();
        }
    }

    public static synchronized MailRuAuthSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MailRuAuthSdk is not initialized");
        }
        return instance;
    }

    /** The caller's (shrunk) name for a boolean setting it turns off at setup; kept as given. */
    public void l(boolean value) {
        this.flag = value;
    }

    /** Would open the Mail ID web sign-in; the stand-in has none. */
    public void startLogin(Activity activity) {
    }

    /** Whether the activity result answers a Mail ID sign-in; none is ever started here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, ResultListener<AuthResult, AuthError> listener) {
        return false;
    }
}
