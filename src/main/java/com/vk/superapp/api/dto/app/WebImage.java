package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An image offered in several sizes.
 */
public final class WebImage implements Parcelable {

    public static final Creator CREATOR = new Creator();

    private final List<WebImageSize> images;

    public WebImage(List<WebImageSize> images) {
        this.images = images;
    }

    public final List<WebImageSize> getImages() {
        return this.images;
    }

    /**
     * The smallest size at least as wide as the given width, else the widest one; null when the
     * image has no sizes.
     */
    public final WebImageSize pickBySize(int width) {
        WebImageSize best = null;
        WebImageSize widest = null;
        for (WebImageSize size : this.images) {
            if (widest == null || size.getWidth() > widest.getWidth()) {
                widest = size;
            }
            if (size.getWidth() >= width && (best == null || size.getWidth() < best.getWidth())) {
                best = size;
            }
        }
        return best != null ? best : widest;
    }

    /**
     * The size exactly the given width wide; null when the image has none.
     */
    public final WebImageSize getImageByWidth(int width) {
        for (WebImageSize size : this.images) {
            if (size.getWidth() == width) {
                return size;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.images);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof WebImage && this.images.equals(((WebImage) other).images));
    }

    @Override
    public int hashCode() {
        return this.images.hashCode();
    }

    @Override
    public String toString() {
        return "WebImage(images=" + this.images + ")";
    }

    public static final class Creator implements Parcelable.Creator<WebImage> {
        @Override
        public WebImage createFromParcel(Parcel parcel) {
            List<WebImageSize> images = parcel.createTypedArrayList(WebImageSize.CREATOR);
            return new WebImage(images != null ? images : Collections.<WebImageSize>emptyList());
        }

        @Override
        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }

        /**
         * One size per object of the array; a null array gives an image with no sizes.
         */
        public WebImage fromJsonArray(JSONArray array) {
            List<WebImageSize> images = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        images.add(WebImageSize.CREATOR.fromJson(item));
                    }
                }
            }
            return new WebImage(images);
        }

        /**
         * Square sizes from keys such as "photo_200" (the prefix followed by the width).
         */
        public WebImage fromJsonWithPrefix(String prefix, JSONObject json) {
            List<WebImageSize> images = new ArrayList<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.startsWith(prefix)) {
                    try {
                        int width = Integer.parseInt(key.substring(prefix.length()));
                        images.add(new WebImageSize(json.optString(key), width, width));
                    } catch (NumberFormatException ignored) {
                        // a key such as "photo_id" names no size
                    }
                }
            }
            return new WebImage(images);
        }
    }
}
