/*
 * Request body holding one string, written as {"status": ...} and left out of the JSON when null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class UserChangeStatusRequest implements ApiRequest {

    @JsonField
    public String status;
}
