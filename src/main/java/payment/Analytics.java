package payment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.EventTracker;
import app.checkout.result.StatusResult;
import com.vk.stat.scheme.TypeWelleZaCheckoutItem;
import payment.card.OrderedPaymentItem;

/**
 * The checkout's stats: each event goes out with the transaction id and the result that the caller
 * saved for it.
 */
public final class Analytics {
    private static final String EVENT_NAME = "welleza_checkout";

    private final StatusStore statusStore = new StatusStore();

    private final PayMethodState state = new PayMethodState();

    public PayMethodState state() {
        return this.state;
    }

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
        params.put("pay_methods_count", String.valueOf(this.state.payMethods.size()));
        if (this.state.selectedPayMethod != null) {
            params.put("pay_method", this.state.selectedPayMethod.getName());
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

    /** The pay methods the checkout offers and the one chosen: the next events carry them. */
    public static final class PayMethodState {
        private List<OrderedPaymentItem> payMethods = Collections.emptyList();
        private OrderedPaymentItem selectedPayMethod;

        public void setPayMethods(List<OrderedPaymentItem> payMethods) {
            this.payMethods = payMethods;
        }

        /** A null method clears the choice. */
        public void setSelectedPayMethod(OrderedPaymentItem payMethod) {
            this.selectedPayMethod = payMethod;
        }
    }
}
