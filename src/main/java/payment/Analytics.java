package payment;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;
import app.checkout.result.StatusResult;
import com.vk.stat.scheme.TypeWelleZaCheckoutItem;

/**
 * The checkout's stats: each event goes out with the transaction id and the result that the caller
 * saved for it.
 */
public final class Analytics {
    private static final String EVENT_NAME = "welleza_checkout";

    private final StatusStore statusStore = new StatusStore();

    public StatusStore getStatusStore() {
        return this.statusStore;
    }

    public void trackEvent(TypeWelleZaCheckoutItem.EventType eventType) {
        send(new TypeWelleZaCheckoutItem(eventType, null));
    }

    public void trackResult(TypeWelleZaCheckoutItem.PaymentResult paymentResult) {
        send(new TypeWelleZaCheckoutItem(TypeWelleZaCheckoutItem.EventType.PAYMENT_RESULT, paymentResult));
    }

    private void send(TypeWelleZaCheckoutItem item) {
        Map<String, String> params = new HashMap<>();
        params.put("event_type", item.getEventType().name().toLowerCase());
        if (item.getPaymentResult() != null) {
            params.put("payment_result", item.getPaymentResult().name().toLowerCase());
        }
        if (this.statusStore.transactionId != null) {
            params.put("transaction_id", this.statusStore.transactionId);
        }
        StatusResult result = this.statusStore.result;
        if (result != null && result.getStatus() != null) {
            params.put("status", result.getStatus().name());
        }
        EventTracker.sendEventAsync(EVENT_NAME, params);
    }

    /** What the next events carry: the current transaction and the result saved for them. */
    public static final class StatusStore {
        private String transactionId;
        private StatusResult result;

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        /** A null result clears the saved one. */
        public void saveResult(StatusResult result) {
            this.result = result;
        }
    }
}
