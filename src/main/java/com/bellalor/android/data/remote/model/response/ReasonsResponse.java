/*
 * Holds the two reason lists of a response, report reasons and topics. Each list is made of Reason
 * entries carrying an id, a title, a hint and a position.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ReasonsResponse {
    public List<Reason> reportReasons;
    public List<Reason> topics;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Reason {
        /**
         * The JSON key "id" maps to reasonId here, and the Reason mapper's parseField and
         * serialize use that key for it.
         */
        @JsonField(name = "id")
        public String reasonId;
        public String title;
        public String hint;
        public int position;

        // local-only flag, not part of the JSON
        @JsonIgnore
        public boolean ignoredFlag;
    }
}
