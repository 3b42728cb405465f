/*
 * Reports the outcome of a payment attempt: the error code, the transaction status and id, the
 * payment method used, and how many attempts remain. Equality compares every field, and the status
 * values and method are compared by reference. The error code is stored both here and in
 * StatusResult, so isOk agrees with getStatus.
 */
package app.checkout.result;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import responses.ErrorResponse;
import responses.Status2;

import java.util.Objects;

/**
 * @property status Error info,
 * @property transactionStatus Transaction status.
 * @property transactionId Transaction id.
 * @property method Payment method.
 * @property attemptsLeft Attempts left for this transaction.
 */
public final class PayResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final Status2.StatusCode transactionStatus;
    private final String transactionId;
    private final CheckoutTokenType method;
    private final int attemptsLeft;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    /**
     * The value is returned as stored. The constructor does no range check, so a zero or negative
     * count is whatever the caller passed.
     */
    public final int getAttemptsLeft() {
        return attemptsLeft;
    }
    
    public final CheckoutTokenType getMethod() {
        return method;
    }
    
    public final String getTransactionId() {
        return transactionId;
    }
    
    public final Status2.StatusCode getTransactionStatus() {
        return transactionStatus;
    }
    
    public PayResult(ErrorResponse.ErrorCode status, Status2.StatusCode transactionStatus, String transactionId,
            CheckoutTokenType method, int attemptsLeft) {
        super(status);
        this.status = status;
        this.transactionStatus = transactionStatus;
        this.transactionId = transactionId;
        this.method = method;
        this.attemptsLeft = attemptsLeft;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PayResult)) return false;

        PayResult that = (PayResult) other;
        if (getStatus() != that.getStatus()) return false;
        if (transactionStatus != that.transactionStatus) return false;
        if (!Objects.equals(transactionId, that.transactionId)) return false;
        if (method != that.method) return false;
        if (attemptsLeft != that.attemptsLeft) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded into the running value as result = 31 * result + h. For example,
        // field hashes 1, 2, 3 and 4 with attemptsLeft 5 give 33, then 1026, then 31810, then
        // 986115. Overflow wraps silently in int arithmetic.
        int result = getStatus().hashCode();
        // transactionStatus, transactionId and method are dereferenced here, so each must be
        // non-null before hashing.
        result = 31 * result + transactionStatus.hashCode();
        result = 31 * result + transactionId.hashCode();
        result = 31 * result + method.hashCode();
        result = 31 * result + attemptsLeft;
        return result;
    }

    @Override
    public String toString() {
        return "PayOperation(status=" + getStatus() + ", transactionStatus=" + transactionStatus + ", transactionId="
                + transactionId + ", " +
                "method=" + method + ", attemptsLeft=" + attemptsLeft + ")";
    }
}
