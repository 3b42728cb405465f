package errors;

/** An error that carries only its text. */
public final class MessageError extends ErrorDetails {
    public MessageError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
