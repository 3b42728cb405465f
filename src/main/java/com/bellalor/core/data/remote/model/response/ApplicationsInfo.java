/*
 * Holds four application counters that LoganSquare maps from JSON and that Android moves between
 * components as a Parcelable. The Parcel constructor reads the ints in the order writeToParcel
 * writes them.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Application counters of a recruiter's vacancy. Keys are snake_case (newCount is "new_count").
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationsInfo implements Parcelable {

    public int count;
    public int newCount;
    public int total;
    public int unread;

    public ApplicationsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: count, newCount, total, unread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.newCount);
        dest.writeInt(this.total);
        dest.writeInt(this.unread);
    }

    /**
     * Reading out of order would swap counters silently, because all four are plain ints with no
     * type tag. For example, swapping newCount and total would show the total as the new count.
     */
    protected ApplicationsInfo(Parcel in) {
        this.count = in.readInt();
        this.newCount = in.readInt();
        this.total = in.readInt();
        this.unread = in.readInt();
    }

    /**
     * Android uses this static field to rebuild an ApplicationsInfo from a Parcel.
     */
    public static final Creator<ApplicationsInfo> CREATOR = new Creator<ApplicationsInfo>() {
        @Override
        public ApplicationsInfo createFromParcel(Parcel source) {
            return new ApplicationsInfo(source);
        }

        @Override
        public ApplicationsInfo[] newArray(int size) {
            return new ApplicationsInfo[size];
        }
    };
}
