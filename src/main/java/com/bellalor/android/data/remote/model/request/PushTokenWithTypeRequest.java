/*
 * Request body carrying a push token with user and device type strings. adjust defaults to
 * Device.create().adjust when an instance is constructed.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PushTokenWithTypeRequest {

    public String pushToken;
    public String userType;
    public String deviceType;
    public Device.Adjust adjust = Device.create().adjust;
}
