/*
 * Immutable description of a card for tokenization: holder name, last digits and network, all
 * required to be non-null. equals and hashCode use all three fields, so two instances with the
 * same values are interchangeable as map keys.
 */
package welleza.tokenization;

import kotlin.jvm.internal.Intrinsics;

public final class TokenizationCard {
    private final String cardHolderName;
    private final String lastDigits;
    private final CardNetwork networkName;

    public TokenizationCard(String cardHolderName, String lastDigits, CardNetwork networkName) {
        Intrinsics.checkNotNullParameter(cardHolderName, "cardHolderName");
        Intrinsics.checkNotNullParameter(lastDigits, "lastDigits");
        Intrinsics.checkNotNullParameter(networkName, "networkName");
        this.cardHolderName = cardHolderName;
        this.lastDigits = lastDigits;
        this.networkName = networkName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof TokenizationCard)) {
            return false;
        }

        TokenizationCard vkTokenizationCard = (TokenizationCard) object;
        if (!Intrinsics.areEqual(this.cardHolderName, vkTokenizationCard.cardHolderName)) {
            return false;
        }
        // The network is an enum, so == is enough; it is checked only after the name and digits
        // match.
        return Intrinsics.areEqual(this.lastDigits, vkTokenizationCard.lastDigits) ? this.networkName == vkTokenizationCard.networkName : false;
    }

    @Override
    public int hashCode() {
        // Chains the three field hashes with multiplier 31, in declaration order.
        return (((this.cardHolderName.hashCode() * 31) + this.lastDigits.hashCode()) * 31) + this.networkName.hashCode();
    }

    @Override
    public String toString() {
        // Includes the holder name and last digits in full.
        return "VkTokenizationCard(cardHolderName=" + this.cardHolderName + ", lastDigits=" + this.lastDigits + ", networkName=" + this.networkName + ')';
    }
}
