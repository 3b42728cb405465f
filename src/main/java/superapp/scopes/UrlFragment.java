/*
 * Wraps an optional string as a value object whose equality, hash and text form follow that
 * string, with null allowed as the value.
 */
package superapp.scopes;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlFragment {

    @Nullable
    private final String value;

    public UrlFragment(@Nullable final String value) {
        this.value = value;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlFragment)) {
            return false;
        }
        UrlFragment that = (UrlFragment) other;
        // Two fragments that both hold null are equal.
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.value;
        // A null value hashes to 0, which matches the equality rule that treats two null values as
        // equal.
        return str == null ? 0 : str.hashCode();
    }

    @NotNull
    public String toString() {
        return "UrlFragment(value=" + this.value + ")";
    }
}
