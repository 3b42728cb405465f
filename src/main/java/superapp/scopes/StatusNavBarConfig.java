/*
 * Holds the status bar color, the style string and the navigation bar color as one immutable
 * value. Both colors may be null, while the style is required. Equality, the hash and the text
 * form are computed over all three fields.
 */
package superapp.scopes;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StatusNavBarConfig {
    private final Integer statusColor;
    private final String style;
    private final Integer navColor;

    /**
     * A null style throws at once; null colors are accepted and kept as they are.
     */
    public StatusNavBarConfig(final Integer statusColor, @NotNull final String style, final Integer navColor) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.statusColor = statusColor;
        this.style = style;
        this.navColor = navColor;
    }

    public final Integer getNavColor() {
        return this.navColor;
    }

    public final Integer getStatusColor() {
        return this.statusColor;
    }

    @NotNull
    public final String getStyle() {
        return this.style;
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusNavBarConfig)) {
            return false;
        }
        StatusNavBarConfig that = (StatusNavBarConfig) other;
        // Two configs are equal only when all three fields match, and two null colors count as
        // equal.
        if (!Intrinsics.areEqual(this.statusColor, that.statusColor) || !Intrinsics.areEqual(this.style, that.style) || !Intrinsics.areEqual(this.navColor, that.navColor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.statusColor;
        // A null color adds 0. For example, statusColor null, style s and navColor null give (0 *
        // 31 + s.hashCode()) * 31 + 0, which is 31 times the style's hash.
        int hashCode = (((num == null ? 0 : num.hashCode()) * 31) + this.style.hashCode()) * 31;
        Integer num2 = this.navColor;
        return hashCode + (num2 != null ? num2.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "StatusNavBarConfig(statusColor=" + this.statusColor + ", style=" + this.style + ", navColor=" + this.navColor + ")";
    }
}
