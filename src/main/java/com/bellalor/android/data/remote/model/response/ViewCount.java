/*
 * Holds total and today's view counts as nullable Integers, read from JSON and passed between
 * Android components as a Parcelable.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ViewCount implements Parcelable {
    /**
     * Null means the key was absent or JSON null, which is distinct from 0.
     */
    @JsonField
    public Integer viewsCount;
    @JsonField
    public Integer todayViewsCount;


    public ViewCount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null, unlike writeInt. The Parcel constructor reads the values back in
        // this same order.
        dest.writeValue(this.viewsCount);
        dest.writeValue(this.todayViewsCount);
    }

    protected ViewCount(Parcel in) {
        // Must follow writeToParcel's order, views first and then today's; reading with the
        // Integer class loader restores the boxed value or null.
        this.viewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.todayViewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ViewCount> CREATOR = new Parcelable.Creator<ViewCount>() {
        @Override
        public ViewCount createFromParcel(Parcel source) {
            return new ViewCount(source);
        }

        @Override
        public ViewCount[] newArray(int size) {
            return new ViewCount[size];
        }
    };
}
