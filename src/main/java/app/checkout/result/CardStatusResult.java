/*
 * Carries an error code together with a card identifier, and adds equality, hashing and a text
 * form to the base status holder. The code is passed both to the superclass constructor and to
 * this class's own field, so isOk and getStatus read the same value.
 */
package app.checkout.result;

import java.util.Objects;

import responses.ErrorResponse;

/**
 * @property status Error info.
 */
public final class CardStatusResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final String cardId;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public final String getCardId() {
        return cardId;
    }
    
    public CardStatusResult(ErrorResponse.ErrorCode status, String cardId) {
        super(status);
        this.status = status;
        this.cardId = cardId;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardStatusResult)) return false;

        CardStatusResult that = (CardStatusResult) other;
        if (getStatus() != that.getStatus()) return false;
        if (!Objects.equals(cardId, that.cardId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // This dereferences both status and cardId, so both must be non-null here.
        int result = getStatus().hashCode();
        result = 31 * result + cardId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CardIdStatused(status=" + getStatus() + ", cardId=" + cardId + ")";
    }
}
