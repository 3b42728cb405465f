package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The vacancy's statistics on the classifieds partner ("youla_stats"). No screen reads its
 * contents, so it carries no fields; it is kept so the vacancy can be parcelled and mapped.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class YolaStats implements Parcelable {

    public YolaStats() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected YolaStats(Parcel in) {
    }

    public static final Creator<YolaStats> CREATOR = new Creator<YolaStats>() {
        @Override
        public YolaStats createFromParcel(Parcel source) {
            return new YolaStats(source);
        }

        @Override
        public YolaStats[] newArray(int size) {
            return new YolaStats[size];
        }
    };
}
