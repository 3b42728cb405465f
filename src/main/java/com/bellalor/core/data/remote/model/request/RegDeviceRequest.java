/*
 * Request body that carries one string, sent under the JSON key "token".
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RegDeviceRequest implements RequestMarker {

    public String token;

    /**
     * The argument is stored as is. A null token passes through and serializes to {}.
     */
    public static RegDeviceRequest create(String token){
        RegDeviceRequest r = new RegDeviceRequest();
        r.token = token;
        return r;
    }
}
