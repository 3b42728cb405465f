/*
 * Carries the same six fields and underscore key naming as Recipient, filled and written by
 * Sender$$JsonObjectMapper.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Avatar;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Sender {

    @JsonField
    public Integer id;

    @JsonField
    public String firstName;

    @JsonField
    public String lastName;

    /**
     * Stays false when the JSON has no online key.
     */
    @JsonField
    public boolean online;

    @JsonField
    public String companyName;

    @JsonField
    public Avatar avatar;
}
