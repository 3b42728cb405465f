/*
 * Serializable value pairing a numeric merchant id with a required merchant name, compared, hashed
 * and printed using both fields.
 */
package app.webapp;

import java.io.Serializable;

public final class GooglePayMerchantInfo implements Serializable {
    private final int merchantId;

    private final String merchantName;

    /**
     * Throws if merchantName is null; merchantId may be any int, including zero and negative
     * values.
     */
    public GooglePayMerchantInfo(final int merchantId, String merchantName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(merchantName, "merchantName");
        this.merchantId = merchantId;
        this.merchantName = merchantName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayMerchantInfo)) {
            return false;
        }
        GooglePayMerchantInfo googlePayMerchantInfo = (GooglePayMerchantInfo) obj;
        if (this.merchantId != googlePayMerchantInfo.merchantId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.merchantName, googlePayMerchantInfo.merchantName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // merchantId*31 plus the name hash, in int arithmetic that wraps on overflow; for example
        // id 2 with a name hashing to 10 gives 72.
        return (this.merchantId * 31) + this.merchantName.hashCode();
    }

    @Override
    public String toString() {
        return "GooglePayMerchantInfo(merchantId=" + this.merchantId + ", merchantName=" + this.merchantName + ")";
    }
}
