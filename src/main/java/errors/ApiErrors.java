package errors;

/**
 * Client error codes that a bridge handler answers the web page with.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    public enum ApiErrorCode {
        UNKNOWN_ERROR(1, "Unknown error"),
        MISSING_PARAMS(2, "Missing required params"),
        CONNECTION_LOST(3, "Connection lost"),
        USER_DENIED(4, "User denied"),
        INVALID_PARAMS(5, "Invalid params"),
        UNSUPPORTED_PLATFORM(6, "Unsupported platform"),
        NO_PERMISSIONS(7, "No device permission"),
        ACCESS_DENIED(8, "Access denied");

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
