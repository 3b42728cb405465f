/*
 * Holds a list of group packets and a Meta block of counts; its mapper reads and writes these
 * public fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The naming policy maps Java field names to snake_case keys, so activeTotal is read from
 * "active_total".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupPacketsResponse {
    /**
     * Null when the key is missing or its value is not an array.
     */
    public List<GroupPacket> packets;
    public Meta meta;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int total;
        public int activeTotal;
        public int archivedTotal;
        public int active;
        public int archived;
    }
}
