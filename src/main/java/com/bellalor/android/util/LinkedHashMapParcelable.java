/*
 * String-to-string map that keeps insertion order across parceling. writeToParcel writes the entry
 * count and then each key followed by its value in iteration order. readFromParcel reads that many
 * pairs back with put, restoring the order.
 */
package com.bellalor.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class LinkedHashMapParcelable extends LinkedHashMap<String, String> implements Parcelable {

    public static final Creator CREATOR = new Creator() {
        @Override
        public LinkedHashMapParcelable createFromParcel(Parcel source) {
            return new LinkedHashMapParcelable(source);
        }

        @Override
        public LinkedHashMapParcelable[] newArray(int size) {
            return new LinkedHashMapParcelable[size];
        }
    };

    public LinkedHashMapParcelable() {
        super();
    }

    /**
     * Adds to whatever the map already holds; a repeated key keeps its first position but takes
     * the later value.
     */
    public void readFromParcel(Parcel in) {
        final int N = in.readInt();
        for (int i = 0; i < N; i++) {
            put(in.readString(), in.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int N = size();
        dest.writeInt(N);
        for (String key : keySet()) {
            dest.writeString(key);
            dest.writeString(get(key));
        }
    }

    public LinkedHashMapParcelable(Parcel in) {
        readFromParcel(in);
    }
}
