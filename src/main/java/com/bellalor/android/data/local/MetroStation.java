/*
 * Holds one metro station: its id, display names, city, location, line colours and a checked flag.
 * JSON conversion is handled by the LoganSquare mappers, and the class also supports Android
 * parcels. Static helpers build stations from two remote models and pull names, a first valid
 * location or a first city out of a list. Two stations are equal when their transliterated name
 * and city name match, whatever their ids, and fromJobSearch relies on this to drop duplicates.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.bellalor.android.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.bellalor.android.data.remote.model.jsonapi.metro.MetroResponse;
import com.bellalor.android.data.remote.model.response.JobSearch;
import com.bellalor.android.util.GeoUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import maps.wrapper.LatLng;

/**
 * Non-private fields are mapped to lower-case underscore keys, so transliteratedName becomes
 * "transliterated_name".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MetroStation implements Parcelable {
    public String id;

    public String name;

    public List<StationColors> colors;

    /**
     * Not part of equals or hashCode, so stations that differ only in this flag are duplicates.
     */
    public boolean checked;

    public String transliteratedName;

    public boolean closed;
    public String cityName;
    /**
     * Read and written through LatLngTypeConverter under the key lat_lng.
     */
    @JsonField(typeConverter = LatLngTypeConverter.class)
    public LatLng latLng;

    public MetroStation() {
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise returns one entry per
     * station in list order, including null names.
     */
    public static List<String> getNames(List<MetroStation> list) {
        if (list != null && !list.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (MetroStation it : list) {
                names.add(it.name);
            }
            return names;
        }
        return null;
    }

    /**
     * Same contract as getNames: null for null or empty input, and null entries are kept.
     */
    public static List<String> getTransliteratedNames(List<MetroStation> list) {
        if (list != null && !list.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (MetroStation it : list) {
                names.add(it.transliteratedName);
            }
            return names;
        }
        return null;
    }

    /**
     * Skips stations with no latLng and stations whose coordinates GeoUtils.isValidLatLng rejects;
     * returns null when none pass or the list is null or empty.
     */
    public static LatLng firstValidLatLng(List<MetroStation> list) {
        if (list != null && !list.isEmpty()) {
            for (MetroStation it : list) {
                if (it.latLng != null && GeoUtils.isValidLatLng(it.latLng.latitude, it.latLng.longitude)) return it.latLng;
            }
        }
        return null;
    }

    /**
     * Returns the first cityName that StringUtils.isEmpty does not flag, or null when there is
     * none.
     */
    public static String firstCityName(List<MetroStation> list) {
        if (list != null && !list.isEmpty()) {
            for (MetroStation it : list) {
                if (!StringUtils.isEmpty(it.cityName)) return it.cityName;
            }
        }
        return null;
    }

    /**
     * Copies only the id, names, closed flag and city; latLng and colors stay null and checked
     * stays false.
     */
    public static MetroStation fromResponse(MetroResponse.Line.Station station) {
        MetroStation ret = new MetroStation();
        ret.id = station.getId();
        ret.name = station.name;
        ret.transliteratedName = station.transliteratedName;
        ret.closed = station.closed;
        ret.cityName = station.cityName;
        return ret;
    }

    /**
     * Every station takes its city name from jobSearch.city, so city must be set whenever metros
     * is non-null. After the HashSet pass the result no longer follows the order of metros. For
     * example, two metros named "a" in one city with ids 1 and 2 collapse into one station, the
     * one added first. When metros is null, the result is an empty list.
     */
    public static List<MetroStation> fromJobSearch(JobSearch jobSearch, boolean isChecked) {
        List<MetroStation> ret = new ArrayList<>();
        if (jobSearch.metros != null) {
            for (JobSearch.Metro it : jobSearch.metros) {
                MetroStation el = new MetroStation();
                el.id = it.id;
                el.name = it.name;
                el.transliteratedName = it.transliteratedName;
                el.closed = it.closed;
                el.cityName = jobSearch.city.name;
                // A LatLng is built for every metro with no validity check; firstValidLatLng is
                // the helper that checks validity.
                el.latLng = new LatLng(it.lat, it.lng);
                el.checked = isChecked;
                ret.add(el);
            }
        }
        // Убираем дубликаты (см. equals)
        return new ArrayList<>(new HashSet<>(ret));
    }

    // Станции равны, если совпадают транслитерированное название и город
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetroStation that = (MetroStation) o;

        // Null-tolerant: two null transliterated names count as a match.
        if (transliteratedName != null ? !transliteratedName.equals(that.transliteratedName) : that.transliteratedName != null)
            return false;
        return cityName != null ? cityName.equals(that.cityName) : that.cityName == null;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal stations get equal hashes and the
        // HashSet in fromJobSearch can merge them.
        int result = transliteratedName != null ? transliteratedName.hashCode() : 0;
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in MetroStation(Parcel); swapping two
        // string writes would silently load, for example, the name into id.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.transliteratedName);
        dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
        dest.writeString(this.cityName);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // A null colors list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.colors);
        dest.writeParcelable(this.latLng, flags);
    }

    protected MetroStation(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.transliteratedName = in.readString();
        this.closed = in.readByte() != 0;
        this.cityName = in.readString();
        this.checked = in.readByte() != 0;
        this.colors = in.createTypedArrayList(StationColors.CREATOR);
        // Passes the class loader of LatLng so the parcel can instantiate the stored object.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * Lets Android rebuild single stations and arrays of stations from a parcel.
     */
    public static final Creator<MetroStation> CREATOR = new Creator<MetroStation>() {
        @Override
        public MetroStation createFromParcel(Parcel source) {
            return new MetroStation(source);
        }

        @Override
        public MetroStation[] newArray(int size) {
            return new MetroStation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class StationColors implements Parcelable {
        public String color;

        // Цвет обводки
        public String borderColor;

        public StationColors() {
        }

        /**
         * Note the argument order: color comes first, then borderColor.
         */
        public StationColors(String color, String borderColor){
            this.color = color;
            this.borderColor = borderColor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.borderColor);
        }

        /**
         * Reads in the order writeToParcel writes: color, then borderColor.
         */
        public StationColors(Parcel in) {
            this.color = in.readString();
            this.borderColor = in.readString();
        }

        public static final Creator<StationColors> CREATOR = new Creator<StationColors>() {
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
