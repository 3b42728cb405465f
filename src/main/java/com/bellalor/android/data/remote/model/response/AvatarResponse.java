/*
 * Wraps a single avatar; with no detection policy given, only @JsonField members are mapped, hence
 * the annotation on avatar.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class AvatarResponse {
    @JsonField
    public Avatar avatar;

    public AvatarResponse() {
    }
}
