package navigation;

import androidx.fragment.app.Fragment;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;
import kotlin.jvm.functions.Function0;
import payment.card.OrderedPaymentItem;
import payment.threeds.PaymentData3DS;
import status.presenter.StatusModel;

/**
 * Moves between the checkout screens; the screen that hosts the checkout implements it.
 */
public interface PayRouter {
    /** Closes the checkout. */
    void close();

    void goBack();

    void retry();

    void attach();

    void detach();

    void finish();

    void finish(String transactionId);

    void navigate(Fragment fragment);

    void showStatus(StatusModel status);

    /** A status whose back press runs onBack; onBack answers whether it handled the press. */
    void openBlockingStatus(StatusModel status, Function0<Boolean> onBack);

    /** Opens the status of a transaction paid by method, from the screen tagged screenTag. */
    void openTransactionStatus(CheckoutTokenType method, String transactionId, String screenTag);

    void openRestoreAccess();

    void openWalletCreation();

    void openThreeDs(PaymentData3DS data);

    /** Opens the screen that pays with method. */
    void openPayMethod(OrderedPaymentItem method);
}
