/*
 * Holds a place-call reply: a status string plus a nested Meta block. Both map to JSON with
 * underscore keys, so alreadyContacted travels as "already_contacted".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class PlaceCallResponse {


    public String status;
    public Meta meta;

    /**
     * When a key is absent, the Meta flags stay false and its list, packet and phone stay null.
     */
    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Meta {
        public boolean alreadyContacted;
        public boolean contactUsed;
        public List<RecruiterBalance.Item> categoriesBalance;
        public boolean contactBought;
        public GroupPacket lastViewAccessGroupPacket;
        public String phone;
        public boolean packetUsed;
    }

}
