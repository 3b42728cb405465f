/*
 * Serializable payment request made of an int price, a currency string and a
 * GooglePayMerchantInfo. Comparing and hashing the merchant goes through GooglePayMerchantInfo's
 * own equals and hashCode, so two requests match only when price, currency, merchant id and
 * merchant name all match.
 */
package app.webapp;

import java.io.Serializable;

public final class GooglePayTransactionRequest implements Serializable {

    private final String currency;

    private final GooglePayMerchantInfo merchantInfo;
    private final int price;

    /**
     * Throws if currency or merchantInfo is null; price is stored unchecked, so zero and negative
     * values are kept.
     */
    public GooglePayTransactionRequest(final int price, String currency, GooglePayMerchantInfo merchantInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(merchantInfo, "merchantInfo");
        this.price = price;
        this.currency = currency;
        this.merchantInfo = merchantInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayTransactionRequest)) {
            return false;
        }
        GooglePayTransactionRequest googlePayTransactionRequest = (GooglePayTransactionRequest) obj;
        if (this.price != googlePayTransactionRequest.price) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currency, googlePayTransactionRequest.currency)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.merchantInfo, googlePayTransactionRequest.merchantInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds price, currency and merchant with multiplier 31; for example price 1, currency
        // hash 2 and merchant hash 3 give (1*31 + 2)*31 + 3 = 1026.
        return (((this.price * 31) + this.currency.hashCode()) * 31) + this.merchantInfo.hashCode();
    }

    @Override
    public String toString() {
        return "GooglePayTransactionRequest(price=" + this.price + ", currency=" + this.currency + ", merchantInfo=" + this.merchantInfo + ")";
    }
}
