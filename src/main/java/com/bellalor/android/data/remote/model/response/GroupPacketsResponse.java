/*
 * Holds one listing response: the packet list and a Meta block of counts. Both stay null when the
 * JSON lacks them.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
        , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupPacketsResponse {
    public Meta meta;
    public List<GroupPacket> packets;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
            , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        /**
         * The counts are plain ints, so they read as 0 when the JSON omits them.
         */
        public int total;
        public int activeTotal;
        public int archivedTotal;
        public int active;
        public int archived;
    }
}
