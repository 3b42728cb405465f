/*
 * Models the nationalities response: a list of Nationality entries, each with an id, a name, an
 * order and a local checked flag. The lists reach and leave JSON through the mapper classes and
 * travel between Android components as Parcels. Equality and hashing use id, name and order only,
 * so a checked and an unchecked copy of one entry compare equal.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Nationalities {
    /**
     * The JSON key is nationalities even though the field is items.
     */
    @JsonField(name = "nationalities")
    public List<Nationality> items;

    /**
     * A new list with the same items, so callers may sort or filter it freely.
     */
    public List<Nationality> copyNationalities() {
        // The copy is shallow: the Nationality objects are shared, so setting checked on an entry
        // of the copy changes it in items too; a null items gives an empty list.
        return items != null ? new ArrayList<>(items) : new ArrayList<Nationality>();
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Nationality implements Parcelable {

        @JsonField
        public int id;

        @JsonField
        public String name;

        @JsonField
        public int order;

        /**
         * Selection state of a picker list; not part of the JSON nor of the Parcel.
         */
        public boolean checked;

        public Nationality(){}

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Exact class comparison means an instance of a subclass is never equal to a
            // Nationality.
            if (o == null || Nationality.class != o.getClass())
                return false;

            Nationality that = (Nationality) o;

            if (id != that.id)
                return false;
            if (order != that.order)
                return false;
            return name != null ? name.equals(that.name) : that.name == null;
        }

        @Override
        public int hashCode() {
            // For id 1, name null and order 2 the hash is 31 * (31 * 1 + 0) + 2 = 963.
            int result = id;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + order;
            return result;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order id, name, order must match the read order in Nationality(Parcel);
            // checked is not written, so an unparcelled entry starts unchecked.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.order);
        }

        protected Nationality(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.order = in.readInt();
        }

        public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
            @Override
            public Nationality createFromParcel(Parcel source) {
                return new Nationality(source);
            }

            @Override
            public Nationality[] newArray(int size) {
                return new Nationality[size];
            }
        };
    }
}
