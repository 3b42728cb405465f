/*
 * Request holding a phone string and a Device. NONPRIVATE_FIELDS_AND_ACCESSORS maps both public
 * fields without @JsonField annotations, under the keys "phone" and "device".
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VerificationCodeRequest {

    public String phone;
    public Device device;
}
