/*
 * Reads a pay operation status from a JSON object, which is also passed to the ErrorResponse base
 * class. Because super runs first, getErrorInfo already reflects the same JSON by the time the
 * status string is parsed by StatusCode.Companion. The transaction id and the attempt count are
 * then taken from that same object.
 */
package checkout.pay;

import kotlin.jvm.internal.Intrinsics;

import responses.Status2.StatusCode;
import responses.ErrorResponse;

import org.json.JSONObject;

public final class PayOperationStatus extends ErrorResponse {
    private final int attemptsLeft;
    private final JSONObject jsonObject;
    private final String transactionId;
    private final StatusCode transactionStatus;

    public PayOperationStatus(JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        this.jsonObject = json;
        StatusCode.Companion companion = StatusCode.Companion;
        // optString returns an empty string when the key is missing, so status and transaction_id
        // are never null.
        String status = json.optString("status");
        Intrinsics.checkNotNullExpressionValue(status, "json.optString(\"status\")");
        this.transactionStatus = companion.parse(status, getErrorInfo());
        String transactionId = json.optString("transaction_id");
        Intrinsics.checkNotNullExpressionValue(transactionId, "json.optString(\"transaction_id\")");
        this.transactionId = transactionId;
        // A missing or non-numeric attempts_left gives 0.
        this.attemptsLeft = json.optInt("attempts_left", 0);
    }

    public final int getAttemptsLeft() {
        return this.attemptsLeft;
    }

    public final JSONObject getJsonObject() {
        return this.jsonObject;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final StatusCode getTransactionStatus() {
        return this.transactionStatus;
    }
}
