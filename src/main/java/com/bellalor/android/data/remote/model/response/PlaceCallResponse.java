/*
 * Holds the answer to a place-call request: a status string plus a Meta block with the phone, the
 * balance, a group packet and three flags.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PlaceCallResponse {
    public String status;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta{
        public String phone;
        public Map<String, List<RecruiterBalance.Item>> balance;
        public GroupPacket lastViewAccessGroupPacket;
        /**
         * The flags are primitives, so any flag missing from the JSON stays false.
         */
        public boolean contactBought;
        public boolean contactUsed;
        public boolean alreadyContacted;
    }
}
