/*
 * Holds the outcome of a pay operation: the raw JSON, the parsed transaction status, the
 * transaction id, the token type used, and the attempts left. The same JSON object is also passed
 * to the ErrorResponse base class. Every value comes in through the constructor and is kept in a
 * final field. equals, hashCode and toString cover all five fields, so the class behaves as a
 * value type.
 */
package checkout.pay;

import kotlin.jvm.internal.Intrinsics;

import responses.Status2.StatusCode;
import responses.ErrorResponse;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import org.json.JSONObject;

public final class PayOperationResponse extends ErrorResponse {
    private final int attemptsLeft;
    private final CheckoutTokenType method;
    /**
     * Kept here for equality and printing; the base class receives the same object.
     */
    private final JSONObject jsonObject;
    private final StatusCode transactionStatus;
    private final String transactionId;

    public PayOperationResponse(JSONObject jsonObject, StatusCode transactionStatus, String transactionId, CheckoutTokenType method, int attemptsLeft) {
        super(jsonObject);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(transactionStatus, "transactionStatus");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(method, "method");
        this.jsonObject = jsonObject;
        this.transactionStatus = transactionStatus;
        this.transactionId = transactionId;
        this.method = method;
        this.attemptsLeft = attemptsLeft;
    }

    public final int getAttemptsLeft() {
        return this.attemptsLeft;
    }

    public final CheckoutTokenType getMethod() {
        return this.method;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final StatusCode getTransactionStatus() {
        return this.transactionStatus;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayOperationResponse)) {
            return false;
        }
        PayOperationResponse payOperationResponse = (PayOperationResponse) obj;
        // Status and method are compared by reference with ==, while the JSON and the id go
        // through Intrinsics.areEqual, which is a null-safe equals.
        return Intrinsics.areEqual(this.jsonObject, payOperationResponse.jsonObject) && this.transactionStatus == payOperationResponse.transactionStatus && Intrinsics.areEqual(this.transactionId, payOperationResponse.transactionId) && this.method == payOperationResponse.method && this.attemptsLeft == payOperationResponse.attemptsLeft;
    }

    public int hashCode() {
        // Folds the five fields in order with multiplier 31; for example, field hashes 1, 2, 3, 4
        // and attemptsLeft 5 give ((1*31+2)*31+3)*31+4 = 31810, then 31810*31+5 = 986115, and
        // larger values wrap silently on int overflow.
        return (((((((this.jsonObject.hashCode() * 31) + this.transactionStatus.hashCode()) * 31) + this.transactionId.hashCode()) * 31) + this.method.hashCode()) * 31) + this.attemptsLeft;
    }

    public String toString() {
        JSONObject jsonObject = this.jsonObject;
        StatusCode transactionStatus = this.transactionStatus;
        String transactionId = this.transactionId;
        CheckoutTokenType method = this.method;
        int attemptsLeft = this.attemptsLeft;
        // The whole JSON is printed through its own toString, so the result can be long.
        return "PayOperationResponse(jsonObject=" + jsonObject + ", transactionStatus=" + transactionStatus + ", transactionId=" + transactionId + ", method=" + method + ", attemptsLeft=" + attemptsLeft + ")";
    }
}
