/*
 * Holds a single string field filled from the "highlighted_till" key by its mapper.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ResumeHighlightResponse {
    /**
     * Stored as the raw string; no date parsing happens here.
     */
    public String highlightedTill;
}
