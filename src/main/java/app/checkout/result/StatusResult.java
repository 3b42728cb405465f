/*
 * Base holder for a checkout error code, with a success check that every subclass inherits.
 */
package app.checkout.result;

import responses.ErrorResponse;

public class StatusResult {
    private final ErrorResponse.ErrorCode status;
    
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public StatusResult(ErrorResponse.ErrorCode status) {
        this.status = status;
    }
    
    /**
     * This is a reference comparison, so a null status gives false.
     */
    public final boolean isOk() {
        return status == ErrorResponse.ErrorCode.OK;
    }
}
