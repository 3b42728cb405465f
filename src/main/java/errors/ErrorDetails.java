package errors;

/**
 * Code, reason and message of one bridge error; the Kotlin default-argument constructors of the
 * subclasses pass a mask and marker that change nothing here.
 */
public abstract class ErrorDetails {
    private final int code;
    private final String reason;
    private final String message;

    protected ErrorDetails(int code, String reason, String message) {
        this.code = code;
        this.reason = reason;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getMessage() {
        return this.message;
    }
}
