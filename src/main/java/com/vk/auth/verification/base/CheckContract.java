package com.vk.auth.verification.base;

import android.os.Bundle;

/**
 * Presenter of a code-check screen: the screen attaches itself and hands on the code it was given.
 */
public interface CheckContract<V extends VerificationCodeView> {

    void attachView(V view);

    void detachView();

    /**
     * Checks the entered code; the answer reaches the attached view.
     */
    void onCodeEntered(String code);

    /** Keeps the code state in the screen's saved state; the presenter's constructor reads it back. */
    void onSaveState(Bundle outState);

    void onDestroy();
}
