/*
 * Bundles an error code with the card list, wallet state and title used to set up payment, and
 * gives value equality over all four parts. The constructor also hands the code to StatusResult,
 * so the inherited isOk check agrees with getStatus.
 */
package app.checkout.result;

import app.checkout.PaymentState;
import responses.ErrorResponse;

import java.util.List;
import java.util.Objects;

/**
 * Info for payments init.
 *
 * @property status Error info,
 * @property initPayMethods Pay methods.
 * @property wallet Wallet info.
 * @property title Title.
 */
public final class InitResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final List<PaymentState.Card> initPayMethods;
    private final PaymentState.Status2 wallet;
    private final String title;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public final List<PaymentState.Card> getInitPayMethods() {
        return initPayMethods;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final PaymentState.Status2 getWallet() {
        return wallet;
    }
    
    /**
     * The unchecked cast only widens the element type at compile time. The caller's list object is
     * stored as it is, so changes made through either reference are seen by both.
     */
    @SuppressWarnings("unchecked")
    public InitResult(ErrorResponse.ErrorCode status, List<? extends PaymentState.Card> initPayMethods,
            PaymentState.Status2 wallet, String title) {
        super(status);
        this.status = status;
        this.initPayMethods = (List<PaymentState.Card>) initPayMethods;
        this.wallet = wallet;
        this.title = title;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InitResult)) return false;

        InitResult that = (InitResult) other;
        if (getStatus() != that.getStatus()) return false;
        // List equality compares elements one by one in order, so the same cards in a different
        // order make two results unequal.
        if (!Objects.equals(initPayMethods, that.initPayMethods)) return false;
        if (!Objects.equals(wallet, that.wallet)) return false;
        if (!Objects.equals(title, that.title)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // All four fields are dereferenced, so none of them may be null when hashing.
        int result = getStatus().hashCode();
        result = 31 * result + initPayMethods.hashCode();
        result = 31 * result + wallet.hashCode();
        result = 31 * result + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Init(status=" + getStatus() + ", initPayMethods=" + initPayMethods + ", wallet=" + wallet
                + ", title=" + title + ")";
    }
}
