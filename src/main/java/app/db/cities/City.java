/*
 * Holds one city as read by Gson from JSON, with all five fields set through the annotated names
 * rather than a constructor. Two cities are equal only when every field matches.
 */
package app.db.cities;


import com.google.gson.annotations.SerializedName;
import settings.SettingFlag;

import java.util.Objects;

public final class City {
    public final int getId() {
        return id;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final String getArea() {
        return area;
    }
    
    public final String getRegion() {
        return region;
    }
    
    public final SettingFlag getImportant() {
        return important;
    }
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("area")
    private String area;
    @SerializedName("region")
    private String region;
    @SerializedName("important")
    private SettingFlag important;
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof City)) return false;

        City that = (City) other;
        if (id != that.id) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (!Objects.equals(area, that.area)) return false;
        if (!Objects.equals(region, that.region)) return false;
        // important is compared by reference, while the strings use Objects.equals, so nulls on
        // both sides match.
        if (important != that.important) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // title must be non-null, whereas area, region and important each add 0 when null. For id
        // 1 and a title hashing to 2 with the rest null, 33 is multiplied by 31 three times,
        // giving 983103.
        int result = id;
        result = 31 * result + title.hashCode();
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (important != null ? important.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DatabaseCity(id=" + id + ", title=" + title + ", area=" + area + ", region=" + region
                + ", important=" + important + ")";
    }
}
