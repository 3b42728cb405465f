/*
 * Carries a verification code id and its validity value, read from the keys valid_till and
 * verification_code_id.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VerificationCodeResponse {
    @JsonField
    public int validTill;
    @JsonField
    public String verificationCodeId;
}
