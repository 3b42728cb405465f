/*
 * Four strings mapped only because each carries @JsonField. camelCase names become snake_case
 * keys, so deviceType is written as device_type.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FeedbackRequest {

    @JsonField
    public String text;

    @JsonField
    public String deviceType;

    @JsonField
    public String systemProperties;

    @JsonField
    public String pushToken;
}
