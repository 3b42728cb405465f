/*
 * Holds one metro entry, with a line, name, distance, color and border, that LoganSquare maps from
 * JSON and Android can pass between components through a Parcel. getEncodedName gives a display
 * form of the name with its spaces swapped for TextHelper.NBSP. Parcel writes and reads follow the
 * same fixed field order.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.util.TextHelper;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Metro implements Parcelable {

    public String line;

    public String name;

    public float distance;

    public String color;

    public String border;

    /**
     * Returns the name with every space replaced by {@link TextHelper#NBSP}, or null if there is no name.
     */
    public String getEncodedName() {
        if (name == null) {
            return null;
        }
        // replaceAll takes a regex, and " " matches only a literal space, so tabs and other
        // whitespace are left unchanged; "A B C" becomes A, NBSP, B, NBSP, C.
        return name.replaceAll(" ", TextHelper.NBSP);
    }

    /**
     * The JSON mapper builds instances with this no-argument constructor before filling the
     * fields.
     */
    public Metro() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so this write order must match the reads in
        // Metro(Parcel); reordering only one side moves values into the wrong fields.
        dest.writeString(this.line);
        dest.writeString(this.name);
        dest.writeFloat(this.distance);
        dest.writeString(this.color);
        dest.writeString(this.border);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; writeString and readString keep
     * null strings null.
     */
    protected Metro(Parcel in) {
        this.line = in.readString();
        this.name = in.readString();
        this.distance = in.readFloat();
        this.color = in.readString();
        this.border = in.readString();
    }

    /**
     * Android finds this static CREATOR field to rebuild Metro objects and arrays from a Parcel.
     */
    public static final Creator<Metro> CREATOR = new Creator<Metro>() {
        @Override
        public Metro createFromParcel(Parcel source) {
            return new Metro(source);
        }

        @Override
        public Metro[] newArray(int size) {
            return new Metro[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
