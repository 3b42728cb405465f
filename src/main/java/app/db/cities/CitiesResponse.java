/*
 * Target of Gson deserialization for a city list response. The count and items fields are filled
 * from the JSON keys named in the annotations, and only items has a getter.
 */
package app.db.cities;


import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

public final class CitiesResponse {
    @SerializedName("count")
    private int count;
    @SerializedName("items")
    private List<City> items;
    
    public final List<City> getItems() {
        return items;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CitiesResponse)) return false;

        CitiesResponse that = (CitiesResponse) other;
        if (count != that.count) return false;
        if (!Objects.equals(items, that.items)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from count and folds in the hash of the item list. items must be non-null here,
        // as it is dereferenced.
        int result = count;
        result = 31 * result + items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DatabaseGetCitiesResponse(count=" + count + ", items=" + items + ")";
    }
}
