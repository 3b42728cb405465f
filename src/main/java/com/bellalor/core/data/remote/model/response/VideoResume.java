/*
 * Holds the two video URLs of a resume as read from JSON and lets them travel between Android
 * components as a Parcelable. The underscore naming policy maps smallVideoUrl to the key
 * small_video_url. equals and hashCode both cover the two URLs, so instances with matching URLs
 * compare equal.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VideoResume implements Parcelable {
    @JsonField
    public String smallVideoUrl;
    @JsonField
    public String videoUrl;

    /**
     * The JSON mapper needs this constructor: it creates an empty instance and then fills the
     * public fields.
     */
    public VideoResume(){

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoResume that = (VideoResume) o;

        if (videoUrl != null ? !videoUrl.equals(that.videoUrl) : that.videoUrl != null)
            return false;
        return smallVideoUrl != null ? smallVideoUrl.equals(that.smallVideoUrl) : that.smallVideoUrl == null;
    }

    @Override
    public int hashCode() {
        // If both URLs are null the result is 0. Otherwise the hash of videoUrl is multiplied by
        // 31 and the hash of smallVideoUrl is added.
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
        // videoUrl is written first, and the Parcel constructor must read in this same order or
        // the two URLs swap.
        dest.writeString(this.videoUrl);
        dest.writeString(this.smallVideoUrl);
    }

    protected VideoResume(Parcel in) {
        this.videoUrl = in.readString();
        this.smallVideoUrl = in.readString();
    }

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
