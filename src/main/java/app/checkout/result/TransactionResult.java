/*
 * Describes the state of a transaction: the error code, the transaction status, a redirect URL and
 * optional 3DS data. Equality covers all four fields, and the error code is also passed to
 * StatusResult so isOk matches getStatus.
 */
package app.checkout.result;

import app.checkout.VkData3DS;
import responses.ErrorResponse;
import responses.Status2;

import java.util.Objects;

/**
 * @property status Error info,
 * @property transactionStatus Transaction status.
 * @property acsUrl Url for redirection during 3DS flow.
 * @property data3ds 3DS data, may be null.
 */
public final class TransactionResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final Status2.StatusCode transactionStatus;
    private final String acsUrl;
    private final VkData3DS data3ds;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public final String getAcsUrl() {
        return acsUrl;
    }
    
    public final VkData3DS getData3ds() {
        return data3ds;
    }
    
    public final Status2.StatusCode getTransactionStatus() {
        return transactionStatus;
    }
    
    public TransactionResult(ErrorResponse.ErrorCode status, Status2.StatusCode transactionStatus, String acsUrl,
            VkData3DS data3ds) {
        super(status);
        this.status = status;
        this.transactionStatus = transactionStatus;
        this.acsUrl = acsUrl;
        this.data3ds = data3ds;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionResult)) return false;

        TransactionResult that = (TransactionResult) other;
        if (getStatus() != that.getStatus()) return false;
        // transactionStatus is compared by reference. acsUrl and data3ds go through
        // Objects.equals, which treats two nulls as equal.
        if (transactionStatus != that.transactionStatus) return false;
        if (!Objects.equals(acsUrl, that.acsUrl)) return false;
        if (!Objects.equals(data3ds, that.data3ds)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getStatus().hashCode();
        result = 31 * result + transactionStatus.hashCode();
        // acsUrl is dereferenced, so unlike data3ds it must be non-null.
        result = 31 * result + acsUrl.hashCode();
        // An absent data3ds adds 0. For example, with a status hash of 2, a transactionStatus hash
        // of 3, an acsUrl hash of 0 and no data3ds, the steps give 65, then 2015, then 62465.
        result = 31 * result + (data3ds != null ? data3ds.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransactionStatus(status=" + getStatus() + ", transactionStatus=" + transactionStatus + ", acsUrl="
                + acsUrl + ", data3ds=" + data3ds + ")";
    }
}
