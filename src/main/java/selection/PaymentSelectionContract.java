package selection;

import payment.card.OrderedPaymentItem;

/**
 * The pay-method list's contract with the screen that shows it.
 */
public interface PaymentSelectionContract {
    /** Taps on the rows of the pay-method list. */
    interface ItemSelectedListener {
        void onCardClick(OrderedPaymentItem cardData);

        void onCreateWalletClick();

        void onAddNewClick();

        void onDeleteClick(OrderedPaymentItem card, int position);
    }
}
