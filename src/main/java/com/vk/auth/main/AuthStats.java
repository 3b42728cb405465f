package com.vk.auth.main;

import android.util.Log;

/** The sign-in SDK's stats: the screen a presenter reports, and the button a sign-in screen's user pressed (logged). */
public final class AuthStats {
    public static final AuthStats INSTANCE = new AuthStats();

    private AuthStats() {
    }

    public enum Screen {
        UNKNOWN
    }

    public enum Status {
        DEFAULT
    }

    public enum Element {
        LOGIN_BUTTON,
        SIGN_UP_BUTTON,
        FACEBOOK_LOGIN_BUTTON,
        CONTINUE_BUTTON,
        AVATAR_BUTTON
    }

    public void logEvent(AuthFlow.AuthMethod method, Status status, Element element) {
        Log.d("AuthStats", method + " " + status + " " + element);
    }
}
