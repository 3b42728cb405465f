/*
 * Carries a push token together with user and device type strings, plus an adjust block that by
 * default comes from a fresh Device.createDevice() result.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PushTokenWithTypeRequest {
    public String pushToken;
    public String userType;
    public String deviceType;
    public Device.Adjust adjust = Device.createDevice().adjust;
}
