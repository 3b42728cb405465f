/*
 * A string-to-string LinkedHashMap that writes its size and then its key and value pairs in
 * iteration order, and reads them back in the same sequence, so insertion order survives
 * parcelling.
 */
package com.bellalor.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class LinkedHashMapParcelable extends LinkedHashMap<String,String> implements Parcelable {
    public LinkedHashMapParcelable() {
        super();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public LinkedHashMapParcelable createFromParcel(Parcel in) {
            return new LinkedHashMapParcelable(in);
        }

        public LinkedHashMapParcelable[] newArray(int size) {
            return new LinkedHashMapParcelable[size];
        }
    };


    /**
     * Adds to existing entries without clearing them. A repeated key keeps its first position and
     * takes the last value.
     */
    public void readFromParcel(Parcel in) {
        int len = in.readInt();
        for(int i=0;i<len;i++) {
            this.put(in.readString(), in.readString());
        }
    }
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size());
        for (String key: this.keySet()) {
            dest.writeString(key);
            dest.writeString(this.get(key));
        }
    }
    public int describeContents() {
        return 0;
    }

    public LinkedHashMapParcelable(Parcel in) {
        this.readFromParcel(in);
    }
};
