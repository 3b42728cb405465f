package errors;

/** An error of no known kind. */
public final class GenericError extends ErrorDetails {
    public GenericError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
