/*
 * Value object for a failed checkout that pairs an order id with a CheckoutError, whose only
 * content is a CheckoutErrorReason. The id is handed to the Identifier superclass and also kept
 * here, and getValue returns the local field. Two failures are equal when both the id and the
 * error's reason are equal, and hashCode combines the same two parts.
 */
package auth.base;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutFailed extends Identifier {
    private final String orderId;
    private final CheckoutError error;

    public CheckoutFailed(String orderId, CheckoutError error) {
        super(orderId);
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(error, "error");
        this.orderId = orderId;
        this.error = error;
    }

    /**
     * Returns this class's own field, so equality and hashing use it rather than anything kept by
     * Identifier.
     */
    @Override
    public String getValue() {
        return this.orderId;
    }

    public final CheckoutError getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof CheckoutFailed)) {
            return false;
        }
        CheckoutFailed vkCheckoutFailed = (CheckoutFailed) object;

        if (!Intrinsics.areEqual(this.getValue(), vkCheckoutFailed.getValue())) {
            return false;
        }
        return Intrinsics.areEqual(this.error, vkCheckoutFailed.error);
    }

    @Override
    public int hashCode() {
        // 31 times the id hash plus the error hash, covering the same two fields that equals
        // compares.
        return (this.getValue().hashCode() * 31) + this.error.hashCode();
    }

    @Override
    public String toString() {
        String orderId = this.getValue();
        CheckoutError vkCheckoutError = this.error;

        return "VkCheckoutFailed(orderId=" + orderId + ", error=" + vkCheckoutError + ')';
    }

    /**
     * Wrapper around a required reason: two errors are equal when their reasons are equal, and the
     * hash is the reason's hash.
     */
    public static final class CheckoutError {
        private final CheckoutErrorReason reason;

        public CheckoutError(CheckoutErrorReason reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public final CheckoutErrorReason getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof CheckoutError)) {
                return false;
            }
            CheckoutError vkCheckoutError = (CheckoutError) object;

            return Intrinsics.areEqual(this.reason, vkCheckoutError.reason);
        }

        @Override
        public int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public String toString() {
            CheckoutErrorReason vkCheckoutErrorReason = this.reason;

            return "VkCheckoutError(reason=" + vkCheckoutErrorReason + ')';
        }
    }
}
