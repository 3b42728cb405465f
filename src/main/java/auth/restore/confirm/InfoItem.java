/*
 * Immutable title and subtitle pair shown as one row in the confirmation info list. Equality and
 * hashing are based on both strings.
 */
package auth.restore.confirm;


import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InfoItem {
    @NotNull
    private final String title;
    @NotNull
    private final String subtitle;

    /**
     * Rejects a null title or subtitle, so later code can call methods on them without null
     * checks.
     */
    public InfoItem(@NotNull String title, @NotNull String subtitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
    }

    @NotNull
    public final String getSubtitle() {
        return this.subtitle;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /**
     * Two items are equal when both title and subtitle match. The order of the checks does not
     * change the result.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoItem)) {
            return false;
        }
        InfoItem infoItem = (InfoItem) obj;
        if (!Intrinsics.areEqual(this.title, infoItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, infoItem.subtitle)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals. For example, title "a" (hash 97) and subtitle "b" (hash 98) give 97*31+98 =
     * 3105.
     */
    public int hashCode() {
        return (this.title.hashCode() * 31) + this.subtitle.hashCode();
    }

    @NotNull
    public String toString() {
        return "InfoItem(title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }
}
