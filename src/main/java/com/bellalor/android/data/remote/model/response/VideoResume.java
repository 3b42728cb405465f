/*
 * Holds the two video URLs of a resume, bound to JSON and passed between Android components as a
 * Parcelable. equals and hashCode both compare the two URLs and treat null as a value. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VideoResume implements Parcelable {
    @JsonField
    public String videoUrl;
    @JsonField
    public String smallVideoUrl;


    public VideoResume() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so a subclass instance is never equal to a plain
        // VideoResume.
        if (o == null || getClass() != o.getClass()) return false;

        VideoResume that = (VideoResume) o;

        // Two nulls count as equal; a null and a non-null do not.
        if (videoUrl != null ? !videoUrl.equals(that.videoUrl) : that.videoUrl != null) return false;
        return smallVideoUrl != null ? smallVideoUrl.equals(that.smallVideoUrl) : that.smallVideoUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31, and a null field contributes 0. Two
        // instances with both URLs null therefore hash to 0 and are equal, which keeps hashCode
        // consistent with equals.
        int result = videoUrl != null ? videoUrl.hashCode() : 0;
        result = 31 * result + (smallVideoUrl != null ? smallVideoUrl.hashCode() : 0);
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; swapping one side would swap the two URLs
        // on the receiving end.
        dest.writeString(this.videoUrl);
        dest.writeString(this.smallVideoUrl);
    }

    protected VideoResume(Parcel in) {
        this.videoUrl = in.readString();
        this.smallVideoUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VideoResume> CREATOR = new Parcelable.Creator<VideoResume>() {
        @Override
        public VideoResume createFromParcel(Parcel source) {
            return new VideoResume(source);
        }

        @Override
        public VideoResume[] newArray(int size) {
            return new VideoResume[size];
        }
    };
}
