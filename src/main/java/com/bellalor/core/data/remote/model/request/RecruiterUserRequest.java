/*
 * Request body that wraps a single RecruiterUser under the JSON key "user".
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterUserRequest implements RequestMarker {

    public RecruiterUser user;

    /**
     * The user is pre-allocated here, so serializing writes an object for it instead of omitting
     * it.
     */
    public static RecruiterUserRequest create(){
        RecruiterUserRequest request = new RecruiterUserRequest();
        request.user = new RecruiterUser();
        return request;
    }
}
