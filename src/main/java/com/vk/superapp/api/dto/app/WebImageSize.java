/*
 * Holds one size of an image (url, width, height, a one-character type and a padding flag) and
 * moves it through a Parcel or reads it from a JSON object. writeToParcel and
 * Creator.createFromParcel must keep the same field order: url, width, height, type as an int,
 * then the padding flag as 0 or 1. equals and hashCode both cover all five fields, so two sizes
 * that differ only in type or padding are unequal.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One size of an image: its url and pixel size.
 */
public final class WebImageSize implements Parcelable {

    public static final Creator CREATOR = new Creator();

    private final String url;
    private final int width;
    private final int height;
    /**
     * '\0' stands for "no type": the three-argument constructor always gives it, and fromJson
     * gives it when "type" is missing or empty.
     */
    private final char type;
    private final boolean withPadding;

    public WebImageSize(String url, int width, int height, char type, boolean withPadding) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.withPadding = withPadding;
    }

    public WebImageSize(String url, int width, int height) {
        this(url, width, height, '\0', false);
    }

    /**
     * A size with no url, for when an image has none to offer.
     */
    public static WebImageSize empty() {
        // The url is an empty string rather than null, so equals, hashCode and callers of getUrl
        // get a non-null url from this size.
        return new WebImageSize("", 0, 0);
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final char getType() {
        return this.type;
    }

    public final boolean getWithPadding() {
        return this.withPadding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        // The char is widened to an int here and narrowed back with a cast in createFromParcel, so
        // every char value survives the round trip.
        parcel.writeInt(this.type);
        parcel.writeInt(this.withPadding ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebImageSize)) {
            return false;
        }
        WebImageSize size = (WebImageSize) other;
        // url.equals needs a non-null url on this side; createFromParcel, fromJson and empty()
        // never build a size with a null url.
        return this.url.equals(size.url) && this.width == size.width && this.height == size.height
                && this.type == size.type && this.withPadding == size.withPadding;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals compares them, multiplying by 31 between steps; int
        // overflow just wraps, which a hash code allows.
        return (((((this.url.hashCode() * 31) + this.width) * 31 + this.height) * 31 + this.type) * 31) + (this.withPadding ? 1 : 0);
    }

    @Override
    public String toString() {
        return "WebImageSize(url=" + this.url + ", width=" + this.width + ", height=" + this.height + ", type=" + this.type + ", withPadding=" + this.withPadding + ")";
    }

    public static final class Creator implements Parcelable.Creator<WebImageSize> {
        @Override
        public WebImageSize createFromParcel(Parcel parcel) {
            String url = parcel.readString();
            // Java evaluates constructor arguments left to right, so the reads run width, height,
            // type, padding, matching writeToParcel; reordering the arguments would mix the fields
            // up.
            return new WebImageSize(url != null ? url : "", parcel.readInt(), parcel.readInt(), (char) parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public WebImageSize[] newArray(int size) {
            return new WebImageSize[size];
        }

        /**
         * Reads {"url", "width", "height", "type"}; a missing size reads as 0.
         */
        public WebImageSize fromJson(JSONObject json) {
            // optString gives an empty string for a missing "type", which becomes '\0'; only the
            // first character of a longer type is kept, and with_padding counts only when it is
            // exactly 1.
            String type = json.optString("type");
            return new WebImageSize(json.optString("url"), json.optInt("width"), json.optInt("height"),
                    type.isEmpty() ? '\0' : type.charAt(0), json.optInt("with_padding") == 1);
        }
    }
}
