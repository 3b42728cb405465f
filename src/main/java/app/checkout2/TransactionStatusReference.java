/*
 * Lets code that accepts a Kotlin property reference read a TransactionResult's status. The get
 * method casts the receiver and returns getTransactionStatus, and one shared instance serves every
 * caller.
 */
package app.checkout2;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.checkout.result.TransactionResult;

// Property reference to TransactionResult.transactionStatus, used as a mapping function.
final class TransactionStatusReference extends PropertyReference1Impl {
    public static final TransactionStatusReference instance = new TransactionStatusReference();

    @Override
    public Object get(Object receiver) {
        return ((TransactionResult) receiver).getTransactionStatus();
    }

    TransactionStatusReference() {
        super(TransactionResult.class, "transactionStatus",
                "getTransactionStatus()Lcom/vk/superapp/api/dto/checkout/response/TransactionStatusResponse$VkCheckoutTransactionStatus;",
                0);
    }
}
