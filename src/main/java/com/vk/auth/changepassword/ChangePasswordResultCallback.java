/*
 * Handles the JSON result for the password-change activity. A non-null result marks the activity
 * successful, closes it, clears CustomMessageRegistry and answers with {"result": 1]. A null
 * result returns null and changes nothing.
 */
package com.vk.auth.changepassword;

import superapp.bridge.CustomMessageRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

final class ChangePasswordResultCallback extends Lambda<JSONObject> implements Function1<JSONObject, JSONObject> {
    final VkChangePasswordActivity activity;

    ChangePasswordResultCallback(VkChangePasswordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public JSONObject invoke(JSONObject result) {
        if (result != null) {
            // -1 is Activity.RESULT_OK, the result code the launching component receives.
            this.activity.setResult(-1);
            this.activity.finish();
            CustomMessageRegistry.INSTANCE.clear();
            try {
                return (new JSONObject()).put("result", 1);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        } else {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
