/*
 * Immutable pair of a signature string and the data it signs, with value equality: two instances
 * are equal exactly when both sign and data are equal, and the hash combines both. Both values
 * must be non-null when the object is built.
 */
package account.signing;

import kotlin.jvm.internal.Intrinsics;


public final class AccountSignedResponse {

    private final String sign;
    private final String data;

    /**
     * The Kotlin null checks throw before any field is set, so a null sign or data never produces
     * an instance.
     */
    public AccountSignedResponse(final String sign, final String data) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(data, "data");
        this.sign = sign;
        this.data = data;
    }

    public final String getData() {
        return data;
    }

    public final String getSign() {
        return sign;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountSignedResponse)) return false;
        AccountSignedResponse that = (AccountSignedResponse) other;
        if (!Intrinsics.areEqual(sign, that.sign)) return false;
        if (!Intrinsics.areEqual(data, that.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, and the constructor's non-null rule means
        // neither hashCode call can meet a null.
        int result = sign.hashCode();
        result = result * 31 + data.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AccountSignedResponse(sign=" + sign + ", data=" + data + ")";
    }

}
