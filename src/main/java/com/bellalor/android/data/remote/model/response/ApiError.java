/*
 * Error body decoded from a response, with helpers that pick a single error code and test for a
 * named missing requirement.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApiError {
    public String error;
    public List<Error> errors;
    public List<String> missingRequirements;
    public CommonError commonError;

    /**
     * Prefers commonError and returns its type, with two verification types renamed, or its
     * message when the type is null. Only when commonError is absent is the plain error string
     * returned, and that string may itself be null.
     */
    public String getErrorCode() {
        if (commonError != null) {
            String code = commonError.type;
            if ("invalid_verification_code".equals(code)) {
                code = "code_is_incorrect";
            } else if ("verification_code_expired".equals(code)) {
                code = "time_expired";
            } else if(code == null) {
                code = commonError.message;
            }
            return code;
        } else {
            return error;
        }
    }

    /**
     * Matching ignores case, so "EMAIL" matches "email"; a null list gives false.
     */
    public boolean hasMissingRequirement(String requirement) {
        if (missingRequirements != null) {
            for (String mR : missingRequirements) {
                if (mR.equalsIgnoreCase(requirement)) {
                    return true;
                }
            }
        }
        return false;
    }
}
