/*
 * Holds the client error codes and the OAuth error body that bridge answers use.
 * BridgeError.toJson picks USER_DENIED or UNKNOWN_ERROR from the enum.
 * errorcodes.ApiErrors.isVkErrorCode scans every constant's code to tell client codes apart from
 * the API's own codes.
 */
package errors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client error codes that a bridge handler answers the web page with.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    /**
     * An OAuth refusal as the page gets it: {"error_type": "auth_error", "error_data": {"error": ...,
     * "error_description": ..., "error_reason": ...}}.
     */
    public static JSONObject buildOAuthError(String description, String error, String reason) {
        // The description, error and reason go into error_data under their own keys, and
        // error_type is fixed to "auth_error".
        try {
            JSONObject errorData = new JSONObject().put("error", error).put("error_description", description).put("error_reason", reason);
            return new JSONObject().put("error_type", "auth_error").put("error_data", errorData);
        } catch (JSONException e) {
            // A JSONException is wrapped so that callers do not have to handle a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The codes run from 1 to 8. Any positive code outside this set is treated as the API's own
     * code by errorcodes.ApiErrors.
     */
    public enum ApiErrorCode {
        UNKNOWN_ERROR(1, "Unknown error"),
        MISSING_PARAMS(2, "Missing required params"),
        CONNECTION_LOST(3, "Connection lost"),
        USER_DENIED(4, "User denied"),
        INVALID_PARAMS(5, "Invalid params"),
        UNSUPPORTED_PLATFORM(6, "Unsupported platform"),
        NO_PERMISSIONS(7, "No device permission"),
        ACCESS_DENIED(8, "Access denied");

        /**
         * The code is sent as error_code and the reason as error_reason.
         */
        private final int code;
        private final String reason;

        ApiErrorCode(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getReason() {
            return this.reason;
        }
    }
}
