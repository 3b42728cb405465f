/*
 * Models the recruiter's promo-code list and its items, which are read from JSON by the paired
 * mappers and passed between Android components as Parcelables. getCalculatorCodes filters the
 * list, calling hasFeature and isValid on each item, to keep the codes usable in a calculator.
 * PromoCode also carries a selected flag that exists only on the client side. JSON skips this
 * flag, but the Parcel includes it.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterPromoCodes {
    public List<PromoCode> promoCodes;

    /**
     * Returns a new list each time, never null, keeping the order of promoCodes. It is empty when
     * promoCodes is null or no entry passes the null, "calculator"-feature and validity checks.
     */
    public List<PromoCode> getCalculatorCodes() {
        List<PromoCode> result = new ArrayList<>();
        if (promoCodes != null) {
            for (PromoCode el : promoCodes) {
                if (el != null && el.hasFeature("calculator") && el.isValid()) {
                    result.add(el);
                }
            }
        }
        return result;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class PromoCode implements Parcelable {
        public String id;
        public String title;
        public String shortDescription;
        public String description;
        public int discount;
        public String validTill;
        public String status;
        public String code;
        public List<String> features;
        public long minSum;
        public long maxSum;
        /**
         * This flag is left out of the JSON in both directions, but writeToParcel and the Parcel
         * constructor still carry it.
         */
        @JsonIgnore
        public boolean selected;

        public PromoCode() {
        }

        /**
         * The match is an exact, case-sensitive string comparison. A null argument or null
         * features list gives false, and null entries in the list never match.
         */
        public boolean hasFeature(String feature) {
            if (features != null && feature != null) {
                for (String el : features) {
                    if (feature.equals(el)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * With validTill set, the code must expire after TimeUtils.getNtpTimeMillis() and have a
         * discount from 1 to 99. A future date with discount 100 or 0 therefore fails, while
         * discount 15 passes.
         */
        public boolean isValid() {
            // A code without an expiry date is always valid.
            if (TextUtils.isEmpty(validTill)) return true;
            return DateTimeUtils.parseTimeMillis(validTill) > TimeUtils.getNtpTimeMillis()
                    && discount > 0 && discount < 100;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.shortDescription);
            dest.writeString(this.description);
            dest.writeInt(this.discount);
            dest.writeString(this.validTill);
            dest.writeString(this.status);
            dest.writeString(this.code);
            dest.writeStringList(this.features);
            dest.writeLong(this.minSum);
            dest.writeLong(this.maxSum);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them. The selected byte maps any
         * non-zero value to true.
         */
        protected PromoCode(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.shortDescription = in.readString();
            this.description = in.readString();
            this.discount = in.readInt();
            this.validTill = in.readString();
            this.status = in.readString();
            this.code = in.readString();
            this.features = in.createStringArrayList();
            this.minSum = in.readLong();
            this.maxSum = in.readLong();
            this.selected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PromoCode> CREATOR = new Parcelable.Creator<PromoCode>() {
            @Override
            public PromoCode createFromParcel(Parcel source) {
                return new PromoCode(source);
            }

            @Override
            public PromoCode[] newArray(int size) {
                return new PromoCode[size];
            }
        };
    }
}
