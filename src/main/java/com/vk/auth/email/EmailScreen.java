package com.vk.auth.email;

import com.vk.auth.base.AuthView;

import app.events.TextChangeData;

public interface EmailScreen
        extends AuthView {

    void clearError();

    void hideKeyboard();

    u00.m_2<TextChangeData> observeEmail();

    void setEmail(String email);

    void setLocked(boolean locked);

    void setFocused(boolean hasFocus);

    /**
     * Sets focus, error and locked together from one EmailInputStatus, instead of calling
     * setFocused and setLocked separately.
     */
    void setInputStatus(EmailInputStatus status);

    u00.m_2<Boolean> observeHasFocus();

    void setContinueButtonEnabled(boolean enabled);

    void showEmailError(String error);
}
