/*
 * Holds one metro station as JSON, Parcelable and list helpers handle it. It can be built from a
 * metro API station or from a saved job search, and it is read and written as JSON through
 * LoganSquare. Static helpers pull the first usable coordinate or city, or the names, out of a
 * selection list. Equality, and so deduplication, depends only on transliteratedName and cityName.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.bellalor.core.data.remote.model.jsonapi.metro.MetroResponse;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import maps.wrapper.LatLng;

/**
 * The naming policy turns field names into snake_case keys such as transliterated_name, which are
 * the keys the generated mapper matches.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MetroStation implements Parcelable {
    public String id;
    public String name;
    public String transliteratedName;
    public boolean closed;
    public String cityName;
    public boolean checked;
    public List<StationColors> colors;

    /**
     * Written and read through LatLngTypeConverter under the lat_lng key, not as a nested object.
     */
    @JsonField(typeConverter = LatLngTypeConverter.class)
    public LatLng latLng;

    /**
     * Returns the first station, in list order, whose latLng is non-null and passes
     * GpsLocationTracker.isValidCoordinate. Returns null when the list is null, empty or has no
     * such station.
     */
    public static LatLng findFirstLatLng(List<MetroStation> selectedMetroStationList) {
        if (selectedMetroStationList != null && !selectedMetroStationList.isEmpty()) {
            for (MetroStation metroStation : selectedMetroStationList) {
                if (metroStation.latLng != null && GpsLocationTracker.isValidCoordinate(metroStation.latLng.latitude, metroStation.latLng.longitude)) {
                    return metroStation.latLng;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cityName that TextHelper.isEmpty2 does not reject, or null if there is
     * none.
     */
    public static String findFirstCityName(List<MetroStation> selectedMetroStationList) {
        if (selectedMetroStationList != null && !selectedMetroStationList.isEmpty()) {
            for (MetroStation metroStation : selectedMetroStationList) {
                if (!TextHelper.isEmpty2(metroStation.cityName)) {
                    return metroStation.cityName;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Null names are kept as null
     * entries in list order.
     */
    public static List<String> getNames(List<MetroStation> selectedMetroStationList) {
        if (selectedMetroStationList == null || selectedMetroStationList.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (MetroStation station : selectedMetroStationList) {
            result.add(station.name);
        }
        return result;
    }

    public static List<String> getTransliteratedNames(List<MetroStation> selectedMetroStationList) {
        if (selectedMetroStationList == null || selectedMetroStationList.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (MetroStation station : selectedMetroStationList) {
            result.add(station.transliteratedName);
        }
        return result;
    }

    /**
     * Copies only the identity and text fields, so latLng, checked and colors keep their defaults
     * (null, false, null).
     */
    public static MetroStation fromStation(MetroResponse.Line.Station station) {
        MetroStation metroStation = new MetroStation();
        metroStation.id = station.getId();
        metroStation.name = station.name;
        metroStation.transliteratedName = station.transliteratedName;
        metroStation.closed = station.closed;
        metroStation.cityName = station.cityName;
        return metroStation;
    }

    /**
     * jobSearch must be non-null. Once metro has entries, jobSearch.filters is read for each one
     * and must be non-null too. Every station gets the same cityName and checked value.
     */
    public static List<MetroStation> fromJobSearch(JobSearch jobSearch, boolean checked) {
        List<MetroStation> selectedMetroStations = new ArrayList<>();
        if (jobSearch.metro != null) {
            for (JobSearch.Metro metro : jobSearch.metro) {
                MetroStation metroStation = new MetroStation();
                metroStation.id = metro.id;
                metroStation.name = metro.name;
                metroStation.transliteratedName = metro.transliteratedName;
                metroStation.closed = metro.closed;
                metroStation.cityName = jobSearch.filters.cityName;
                metroStation.latLng = new LatLng(metro.latitude, metro.longitude);
                metroStation.checked = checked;
                selectedMetroStations.add(metroStation);
            }
        }
        // The HashSet removes stations equal by transliteratedName and cityName. Since cityName is
        // shared here, two metro entries with the same transliterated name become one, and the
        // result order is not the input order.
        return new ArrayList<>(new HashSet<>(selectedMetroStations));
    }

    /**
     * id, name, closed, checked, colors and latLng are ignored, so two stations with different ids
     * but the same transliterated name and city are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetroStation that = (MetroStation) o;

        if (transliteratedName != null ? !transliteratedName.equals(that.transliteratedName) : that.transliteratedName != null)
            return false;
        return cityName != null ? cityName.equals(that.cityName) : that.cityName == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal stations hash alike in the HashSet above.
        int result = transliteratedName != null ? transliteratedName.hashCode() : 0;
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        return result;
    }

    public MetroStation() {}

    /**
     * Write order must match the read order in MetroStation(Parcel). Adding a field means changing
     * both places the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.transliteratedName);
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
        dest.writeString(this.cityName);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.colors);
        dest.writeParcelable(this.latLng, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected MetroStation(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.transliteratedName = in.readString();
        this.closed = in.readByte() != 0;
        this.cityName = in.readString();
        this.checked = in.readByte() != 0;
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that back
        // into null.
        this.colors = in.createTypedArrayList(StationColors.CREATOR);
        // The LatLng class loader is passed so the nested Parcelable can be rebuilt.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<MetroStation> CREATOR = new Parcelable.Creator<MetroStation>() {
        @Override
        public MetroStation createFromParcel(Parcel source) {
            return new MetroStation(source);
        }

        @Override
        public MetroStation[] newArray(int size) {
            return new MetroStation[size];
        }
    };

    /**
     * Colour pair of a station's line, kept as strings exactly as received.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class StationColors implements Parcelable {
        public String color;
        public String borderColor;

        public StationColors() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.borderColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public StationColors(Parcel in) {
            this.color = in.readString();
            this.borderColor = in.readString();
        }

        public StationColors(String color, String borderColor) {
            this.color = color;
            this.borderColor = borderColor;
        }

        public static final Parcelable.Creator<StationColors> CREATOR = new Parcelable.Creator<StationColors>() {
            @Override
            public StationColors createFromParcel(Parcel source) {
                return new StationColors(source);
            }

            @Override
            public StationColors[] newArray(int size) {
                return new StationColors[size];
            }
        };
    }
}
