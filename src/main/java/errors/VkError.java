package errors;

/** A failure of the page's call itself (such as params that do not parse). */
public final class VkError extends ErrorDetails {
    public VkError(int code, String reason, String message, int mask, Object marker) {
        super(code, reason, message);
    }
}
