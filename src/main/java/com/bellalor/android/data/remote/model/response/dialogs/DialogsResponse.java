/*
 * Model for the dialogs response: a list of messages plus a Meta holding counts and flags.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * LOWER_CASE_WITH_UNDERSCORES maps alreadyContacted to "already_contacted" and so on, which
 * matches the keys the Meta mapper uses.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class DialogsResponse {

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {
        /**
         * Named explicitly because the naming policy would otherwise give "new_count".
         */
        @JsonField(name = "new") public int newCount;
        public int total;
        public boolean alreadyContacted;
        public boolean contactBought;
        public boolean contactUsed;
    }

    /**
     * Stays null when the JSON has no "messages" key.
     */
    public List<Message> messages = null;
    public Meta meta;
}
