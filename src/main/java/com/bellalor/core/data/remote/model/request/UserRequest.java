/*
 * Pairs a User with a list of Experience entries as one request body.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.Experience;

import java.util.List;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class UserRequest implements RequestMarker {
    public User user;
    public List<Experience> experiences;

    /**
     * Starts with an empty User so callers can set user fields at once; experiences stays null and
     * is left out when sent.
     */
    public static UserRequest create() {
        UserRequest r = new UserRequest();
        r.user = new User();
        return r;
    }
}
