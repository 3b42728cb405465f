package errors;

/** A VK error code from the API. */
public final class VkCodeError extends ErrorDetails {
    public VkCodeError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
