package ru.ok.android.sdk;

import org.json.JSONObject;

/** Result of an OK sign-in: the answer (with "access_token") on success, the error otherwise. */
public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
