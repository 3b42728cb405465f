/*
 * View contract for email entry: it emits text and focus changes as Observables and accepts
 * commands for text, focus, lock, input status, errors and the continue button.
 */
package com.vk.auth.email;

import io.reactivex.rxjava3.core.Observable;
import com.vk.auth.base.AuthView;

import app.events.TextChangeData;

public interface EmailScreen
        extends AuthView {

    void clearError();

    void hideKeyboard();

    Observable<TextChangeData> observeEmail();

    void setEmail(String email);

    void setLocked(boolean locked);

    void setFocused(boolean hasFocus);

    void setInputStatus(EmailInputStatus status);

    Observable<Boolean> observeHasFocus();

    void setContinueButtonEnabled(boolean enabled);

    void showEmailError(String error);
}
