/*
 * Carries a push token and an adjust block that each new instance takes from a fresh
 * Device.createDevice() result.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PushTokenRequest implements RequestMarker {
    public String token;
    public Device.Adjust adjust = Device.createDevice().adjust;
}
