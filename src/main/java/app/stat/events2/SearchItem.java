/*
 * Gson-mapped TypeAction scheme item pairing a search context with a search action. Both fields
 * decide equality.
 */
package app.stat.events2;

import com.vk.stat.scheme.CommonSearchStat;
import com.vk.stat.scheme.SearchAction;
import com.vk.stat.scheme.TypeAction;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class SearchItem implements TypeAction.SchemeItem {
    @SerializedName("search_context")
    private CommonSearchStat.TypeSearchContextItem searchContext;

    @SerializedName("search_action")
    private SearchAction searchAction;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SearchItem)) {
            return false;
        }
        if (!Objects.equals(this.searchContext, ((SearchItem) other).searchContext)) {
            return false;
        }
        if (!Objects.equals(this.searchAction, ((SearchItem) other).searchAction)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so hashing needs both to be non-null. Equals
        // instead accepts nulls through Objects.equals.
        return this.searchContext.hashCode() * 31 + this.searchAction.hashCode();
    }

    @Override
    public String toString() {
        return "TypeSearchItem(searchContext=" + this.searchContext + ", " +
               "searchAction=" + this.searchAction + ")";
    }
}
