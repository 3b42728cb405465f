/*
 * Holds a list of messages together with counts and flags under meta; LoganSquare reads and writes
 * it through its mapper.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DialogsResponse {

    /**
     * Stays null when the messages key is missing or not an array.
     */
    @JsonField
    public List<Message> messages = null;

    @JsonField
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        /**
         * new is a Java keyword, so the field takes another name and the annotation keeps the JSON
         * key.
         */
        @JsonField(name = "new")
        public int newCount;

        @JsonField
        public int total;

        @JsonField
        public boolean alreadyContacted;

        @JsonField
        public boolean contactBought;

        @JsonField
        public boolean contactUsed;
    }

}
