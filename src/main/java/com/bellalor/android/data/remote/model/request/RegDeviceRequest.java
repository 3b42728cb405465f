/*
 * Request body carrying a single token, which create sets in one call; LoganSquare's annotation
 * selects non-private fields and underscore key naming.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegDeviceRequest implements ApiRequest {
    public String token;

    public static RegDeviceRequest create(String token) {
        RegDeviceRequest regDeviceRequest = new RegDeviceRequest();
        regDeviceRequest.token = token;
        return regDeviceRequest;
    }
}
