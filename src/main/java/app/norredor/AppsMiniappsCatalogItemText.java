/*
 * Pairs a text value with a list of color strings, as read by Gson, compared and hashed by both
 * fields.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppsMiniappsCatalogItemText {

    @SerializedName("value")
    private String value;

    @SerializedName("colors")
    private List<String> colors;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppsMiniappsCatalogItemText)) {
            return false;
        }
        AppsMiniappsCatalogItemText appsMiniappsCatalogItemText = (AppsMiniappsCatalogItemText) o;
        // Both fields must match under the null-tolerant Intrinsics.areEqual.
        if (!Intrinsics.areEqual(value, appsMiniappsCatalogItemText.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(colors, appsMiniappsCatalogItemText.colors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Value hash times 31 plus the colors hash, or plus 0 for null colors. A text with no
        // colors therefore hashes to value.hashCode() times 31.
        int hashCode = value.hashCode() * 31;
        List<String> list = colors;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        String str = value;
        List<String> list = colors;
        return "AppsMiniappsCatalogItemText(value=" + str + ", colors=" + list + ")";
    }
}
