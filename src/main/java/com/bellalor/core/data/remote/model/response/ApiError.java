/*
 * Error body returned by the API, read with snake_case keys. It turns the error into one code
 * string, preferring the nested common error, and answers whether a named requirement is listed as
 * missing.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApiError {

    public String error;

    public List<Error> errors;

    public CommonError commonError;

    public List<String> missingRequirements;

    public List<FieldError> fieldErrors;


    /**
     * When commonError is present, its type replaces error even if error is set. For example,
     * error "x" with type "verification_code_expired" gives "time_expired". With both type and
     * message null, the result is null.
     */
    public String getErrorCode() {
        String errorCode = error;

        if (commonError != null) {
            errorCode = commonError.type;

            if ("invalid_verification_code".equals(errorCode)) {
                // неверный код подтверждения
                errorCode = "code_is_incorrect";
            } else if ("verification_code_expired".equals(errorCode)) {
                // истекло время действия кода
                errorCode = "time_expired";
            } else if (errorCode == null) {
                // тип ошибки не задан, берём сообщение
                errorCode = commonError.message;
            }
        }

        return errorCode;
    }

    /**
     * Case-insensitive match against each listed requirement; a null list gives false, and so does
     * a null argument.
     */
    public boolean hasMissingRequirement(String str){
        if(missingRequirements != null){
            for(String req: missingRequirements){
                if(req.equalsIgnoreCase(str)){
                    return true;
                }
            }
        }
        return false;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class FieldError {
        public String field;
        public String messages;
    }
}
