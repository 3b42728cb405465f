/*
 * Defines the contract each push platform adapter implements: availability checks and their error
 * text, the advertising ID, push tokens through ResultCallback, the platform's message service,
 * and its config and name.
 */
package app.notify;

import android.content.Context;

import java.io.IOException;

import app.platform.PlatformBase;

public interface PlatformManager extends PlatformBase {
    public interface ResultCallback<T> {
        void onFailure(Exception exc);

        void onSuccess(T t);
    }

    void enableMessageService(Context context);

    String getAdvertisingId(Context context) throws IOException;

    String getErrorMessage(Context context);

    String getName();

    String getPushToken(Context context);

    boolean isAvailable(Context context);

    void requestPushToken(Context context, String str, ResultCallback<String> resultCallback);
}
