/*
 * Callback for the step the fast-login screen has moved to, which is one of six enum values.
 */
package com.vk.auth.ui.fastlogin;

public interface FastLoginStateListener {

    void onStepChanged(FastLoginStep step);
    enum FastLoginStep {
        LOADING,
        LOADED_USERS,
        PROVIDED_USER,
        ENTER_PHONE,
        ENTER_LOGIN,
        NO_DATA
    }
}
