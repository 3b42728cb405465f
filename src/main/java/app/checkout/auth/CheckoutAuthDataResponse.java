/*
 * Immutable pair of an auth data string and its signature, with equality and hashing by value.
 * Neither string can be null.
 */
package app.checkout.auth;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutAuthDataResponse {
    private final String authData;
    private final String authSign;

    /**
     * Both values are required non-null; the parser passes "" rather than null for missing fields.
     */
    public CheckoutAuthDataResponse(String authData, String authSign) {
        Intrinsics.checkNotNullParameter(authData, "authData");
        Intrinsics.checkNotNullParameter(authSign, "authSign");
        this.authData = authData;
        this.authSign = authSign;
    }

    public final String getAuthData() {
        return this.authData;
    }

    public final String getAuthSign() {
        return this.authSign;
    }

    /**
     * Two responses are equal only when both authData and authSign match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutAuthDataResponse)) {
            return false;
        }
        CheckoutAuthDataResponse checkoutAuthDataResponse = (CheckoutAuthDataResponse) obj;
        if (!Intrinsics.areEqual(this.authData, checkoutAuthDataResponse.authData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authSign, checkoutAuthDataResponse.authSign)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes in field order, matching equals; e.g. ("a","b") gives
        // 97*31 + 98 = 3105.
        return (this.authData.hashCode() * 31) + this.authSign.hashCode();
    }

    @Override
    public String toString() {
        // Prints both values as they are, the signature included.
        return "CheckoutAuthDataResponse(authData=" + this.authData + ", authSign=" + this.authSign + ")";
    }
}
