/*
 * Holds one metro station's line, name, border and fill colours, and distance. LoganSquare fills
 * it from JSON, and it can be passed between Android components as a Parcelable.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.util.StringUtils;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Metro implements Parcelable {
    public String line; // ветка
    public String name; // имя станции
    public String border; // цвет границы
    public String color; // цвет
    public float distance; // расстояние до станции метро

    public Metro() {}

    public String getNameWithoutSpaces() {
        // Replaces every plain space in the name with StringUtils.NON_BREAKING_SPACE. replaceAll
        // treats the pattern as a regular expression, and " " matches only a single space
        // character. A null name gives null.
        return name == null ? null : name.replaceAll(" ", StringUtils.NON_BREAKING_SPACE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order line, name, distance, color, border must match the reads in
        // Metro(Parcel). Reordering only one side moves values into the wrong fields or misreads
        // the float.
        dest.writeString(line);
        dest.writeString(name);
        dest.writeFloat(distance);
        dest.writeString(color);
        dest.writeString(border);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, which differs from the
     * order the fields are declared in.
     */
    protected Metro(Parcel in) {
        line = in.readString();
        name = in.readString();
        distance = in.readFloat();
        color = in.readString();
        border = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild Metro objects and arrays from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<Metro> CREATOR = new Creator<Metro>() {
        @Override
        public Metro createFromParcel(Parcel in) {
            return new Metro(in);
        }

        @Override
        public Metro[] newArray(int size) {
            return new Metro[size];
        }
    };
}
