/*
 * Pairs a TokenizationCard with a byte array named opc; both must be non-null.
 */
package welleza.tokenization;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TokenizationData {
    private final TokenizationCard card;
    private final byte[] opc;

    public TokenizationData(TokenizationCard card, byte[] opc) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(opc, "opc");
        this.card = card;
        // Stores the caller's array itself, not a copy, so later writes to that array show through
        // this object.
        this.opc = opc;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof TokenizationData)) {
            return false;
        }
        TokenizationData vkTokenizationData = (TokenizationData) object;
        if (!Intrinsics.areEqual(this.card, vkTokenizationData.card)) {
            return false;
        }

        return Intrinsics.areEqual(this.opc, vkTokenizationData.opc);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array contents, so arrays with equal bytes give equal hashes
        // whatever their identity.
        return (this.card.hashCode() * 31) + Arrays.hashCode(this.opc);
    }

    @Override
    public String toString() {
        TokenizationCard vkTokenizationCard = this.card;
        // Arrays.toString lists the bytes as signed decimals, e.g. [1, -2].
        String arrays = Arrays.toString(this.opc);

        return "VkTokenizationData(card=" + vkTokenizationCard + ", opc=" + arrays + ')';
    }
}
