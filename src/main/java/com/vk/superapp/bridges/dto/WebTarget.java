package com.vk.superapp.bridges.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user the share screen sent a link to, as it hands them back in its result. The getters keep the
 * SDK's short names: a() first name, b() user id, c() last name, d() photo URL, e() sex.
 */
public final class WebTarget implements Parcelable {
    public static final Creator<WebTarget> CREATOR = new Creator<WebTarget>() {
        @Override
        public WebTarget createFromParcel(Parcel in) {
            return new WebTarget(in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public WebTarget[] newArray(int size) {
            return new WebTarget[size];
        }
    };

    private final long id;
    private final String firstName;
    private final String lastName;
    private final String photo;
    private final int sex;

    public WebTarget(long id, String firstName, String lastName, String photo, int sex) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.sex = sex;
    }

    public final String a() {
        return this.firstName;
    }

    public final long b() {
        return this.id;
    }

    public final String c() {
        return this.lastName;
    }

    public final String d() {
        return this.photo;
    }

    public final int e() {
        return this.sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.photo);
        dest.writeInt(this.sex);
    }
}
