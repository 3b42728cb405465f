/*
 * Holds the result of a location check: the contains flag and the two id strings, whose names map
 * to the lower-case-with-underscores JSON keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CheckLocationByFiasIdResponse {
    public boolean contains;
    public String foundFiasId;
    public String responsedFiasId;
}
