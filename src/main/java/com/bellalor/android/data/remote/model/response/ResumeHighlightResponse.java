/*
 * Carries a single raw time string, read from the highlighted_till key and not parsed anywhere in
 * this class.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Ответ на поднятие резюме
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ResumeHighlightResponse {
    public String highlightedTill;


    public ResumeHighlightResponse() {
    }
}
