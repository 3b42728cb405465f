/*
 * Pairs an error code with the identifier of a forgotten-PIN request, and compares results by both
 * values. As in the other results, the code is also handed to StatusResult so that isOk reflects
 * it.
 */
package app.checkout.result;

import responses.ErrorResponse;

import java.util.Objects;

/**
 * PIN forgot ID.
 *
 * @property status Error info,
 * @property forgotId ID of the PIN forgot request.
 */
public final class PinForgotResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final String forgotId;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public final String getForgotId() {
        return forgotId;
    }
    
    public PinForgotResult(ErrorResponse.ErrorCode status, String forgotId) {
        super(status);
        this.status = status;
        this.forgotId = forgotId;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PinForgotResult)) return false;

        PinForgotResult that = (PinForgotResult) other;
        // Status codes are compared by reference, while forgotId goes through Objects.equals, so
        // two null ids count as equal.
        if (getStatus() != that.getStatus()) return false;
        if (!Objects.equals(forgotId, that.forgotId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getStatus().hashCode();
        // forgotId must be non-null here, since it is dereferenced.
        result = 31 * result + forgotId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PinForgot(status=" + getStatus() + ", forgotId=" + forgotId + ")";
    }
}
