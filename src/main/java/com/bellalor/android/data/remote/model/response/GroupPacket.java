/*
 * Models a packet with its current and last steps, where each Step carries per-code limits and
 * prices. The LoganSquare mappers fill it from JSON, using snake_case keys for the camelCase
 * fields. Equality and hashing depend on id alone, so two packets with the same id count as equal
 * in sets and lists even when their steps differ. Price can also be written to and read from an
 * Android Parcel.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
        , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupPacket {
    public String id;
    public int daysCount;
    public boolean free;
    public String startTime;
    public String endTime;
    public int leftDaysCount;
    /**
     * This step is null when the JSON has no "current_step" object, so it must be checked before
     * use.
     */
    public Step currentStep;
    public Step lastStep;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
            , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Step {
        public String packetType;
        public String createdAt;
        public long price;
        public boolean prolongable;
        public String startTime;
        public String endTime;
        public boolean active;
        public String russianRegion;
        public String fiasId;
        public List<Limit> limits;
        public List<Price> prices;

        /**
         * Returns the first limit whose code equals limitCode. With no limits list it returns a
         * new Limit with a null code and zero counters. With a list but no match, including an
         * empty list, it returns null, so callers must handle both results.
         */
        public Limit findLimitByCode(String limitCode) {
            if (limits == null) {
                return new Limit();
            } else {
                for (Limit limit : limits) {
                    // A limit with a null code never matches, even when limitCode is null.
                    if (limit.code != null &&
                            limit.code.equals(limitCode)) {
                        return limit;
                    }
                }
            }

            return null;
        }
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
            , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Limit {
        public int initial;
        public String code;
        public int left;
        /**
         * The JSON key "default" is given explicitly because default is a Java keyword and can't
         * name the field.
         */
        @JsonField(name = "default")
        public int defaultValue;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
            , fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Price implements Parcelable {
        public long price;
        public String code;

        public Price() {}

        /**
         * Rebuilds Price objects from a Parcel through the protected Parcel constructor.
         */
        public static final Creator<Price> CREATOR = new Creator<Price>() {

            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // code is written first, then price. The Parcel constructor reads them in the same
            // order, and changing one order without the other would mix up the values.
            dest.writeString(code);
            dest.writeLong(price);
        }

        protected Price(Parcel in) {
            code = in.readString();
            price = in.readLong();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The check requires the exact class, so an instance of a subclass never equals a
        // GroupPacket.
        if (o == null || GroupPacket.class != o.getClass())
            return false;

        GroupPacket that = (GroupPacket) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
