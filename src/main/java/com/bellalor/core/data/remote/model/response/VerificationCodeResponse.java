/*
 * Maps two fields marked with @JsonField; the underscore naming policy gives the keys
 * "verification_code_id" and "valid_till".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VerificationCodeResponse {
    @JsonField
    public String verificationCodeId;
    /**
     * A primitive int, so it is 0 when the key is absent and is always present on write.
     */
    @JsonField
    public int validTill;
}
