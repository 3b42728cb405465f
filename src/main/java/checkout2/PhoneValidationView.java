package checkout2;

import android.content.Context;

import java.util.List;

import flow.DataFlow;
import payment.card.OrderedPaymentItem;

/**
 * The saved-cards screen as its presenter sees it.
 */
public interface PhoneValidationView {
    /** Null once the screen has left its host. */
    Context getContext();

    void showMessage(int stringId);

    void showMethods(List<DataFlow<? extends OrderedPaymentItem>> methods);

    void removeCard(String cardId, int position);
}
