/*
 * Holds a list of PaidAction results and a Meta object, and derives two things from the list: the
 * joined error messages and whether every action succeeded.
 */
package com.bellalor.android.data.remote.model.response;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class BonusActionsStatusResponse {

    public List<PaidActionsStatusResponse.PaidAction> actions;
    public PaidActionsStatusResponse.Meta meta;

    /**
     * Null or empty messages are skipped. A newline follows each kept message unless it sits at
     * the last index, so messages "a", "b" and an empty third give "a\nb\n". A null list gives an
     * empty string.
     */
    public String joinMessages() {
        StringBuilder result = new StringBuilder();

        if (actions != null) {
            PaidActionsStatusResponse.PaidAction action;
            int count = actions.size();
            for (int i = 0; i < count; i++) {
                action = actions.get(i);
                if (TextUtils.isEmpty(action.errorMessage)) {
                    continue;
                }

                result.append(action.errorMessage);
                result.append(i != count - 1 ? "\n" : "");
            }
        }
        return result.toString();
    }

    /**
     * A null or empty list counts as not succeeded. Otherwise each status must equal "success"
     * exactly, case included, and a null status fails.
     */
    public boolean allSucceeded() {
        if (actions == null || actions.isEmpty()) {
            return false;
        }
        int count = actions.size();
        for (int i = 0; i < count; i++) {
            if (!"success".equals(actions.get(i).status)) {
                return false;
            }
        }
        return true;
    }
}
