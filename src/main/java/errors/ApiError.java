package errors;

/** An error the maker's API answered. */
public final class ApiError extends ErrorDetails {
    public ApiError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
