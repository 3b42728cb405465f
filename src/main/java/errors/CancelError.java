package errors;

/** The user cancelled the request. */
public final class CancelError extends ErrorDetails {
    public CancelError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
