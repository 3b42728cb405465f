/*
 * Request body that pairs a User with that user's list of Experience entries, under the keys
 * "user" and "experiences".
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.User;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserRequest implements ApiRequest {

    @JsonField
    public User user;

    /**
     * Stays null when the JSON value is not an array, and it is omitted from output when null.
     */
    @JsonField
    public List<Experience> experiences;
}
