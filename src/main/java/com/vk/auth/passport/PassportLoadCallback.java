/*
 * Receives the loading, success and error notifications of a passport data load.
 */
package com.vk.auth.passport;

public interface PassportLoadCallback {
    void onError(Throwable error);

    void onLoading();

    void onSuccess(PassportData result);
}
