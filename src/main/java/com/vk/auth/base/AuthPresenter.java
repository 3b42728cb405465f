/*
 * Contract for presenters bound to an AuthView: attach and detach a view, follow the host's
 * lifecycle callbacks, restore saved state, and receive activity results.
 */
package com.vk.auth.base;

import android.content.Intent;
import android.os.Bundle;

import com.vk.auth.main.AuthTypes;

public interface AuthPresenter<V extends AuthView> {
    
    /**
     * Receives the request code, result code and data from a finished activity, and returns a
     * boolean.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void detachView();
    
    void onRestoreState(final Bundle bundle);

    void attachView(final V view);

    AuthTypes.AuthMethod getRouter();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
