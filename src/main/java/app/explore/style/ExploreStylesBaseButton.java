/*
 * Gson-bound holder for a button's style type, read from the JSON key "type".
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public final class ExploreStylesBaseButton {

    @SerializedName("type")
    private ButtonStyle type;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreStylesBaseButton)) {
            return false;
        }
        // Enum constants are singletons, so == is enough, and two null types count as equal.
        return this.type == ((ExploreStylesBaseButton) other).type;
    }

    public int hashCode() {
        // A missing type hashes to 0, matching the null-equals-null rule above.
        return this.type == null ? 0 : this.type.hashCode();
    }

    public String toString() {
        return "ExploreStylesStyleBaseButton(type=" + this.type + ")";
    }
}
