/*
 * Carries three strings and an optional avatar bitmap. writeToParcel and CREATOR handle them in
 * one fixed order: first name, last name, nickname, then the bitmap.
 */
package com.vk.auth.main;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Values the client shows for a fast-login account instead of the ones its silent-sign-in info
 * carries. Each may be null, which keeps the original value.
 */
public final class VkFastLoginModifyInfo implements Parcelable {

    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final Bitmap avatar;

    /**
     * Any argument may be null.
     */
    public VkFastLoginModifyInfo(String firstName, String lastName, String nickname, Bitmap avatar) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(nickname);
        // Bitmap is itself Parcelable, so the avatar is written as a nested object; a null avatar
        // is written as a null marker.
        dest.writeParcelable(avatar, flags);
    }

    public static final Creator<VkFastLoginModifyInfo> CREATOR = new Creator<VkFastLoginModifyInfo>() {
        @Override
        public VkFastLoginModifyInfo createFromParcel(Parcel source) {
            // The readString calls run left to right, matching first name, last name and nickname
            // in the order written; the bitmap is read last with the loader of Bitmap.
            return new VkFastLoginModifyInfo(source.readString(), source.readString(), source.readString(),
                    source.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public VkFastLoginModifyInfo[] newArray(int size) {
            // An empty array of the requested size.
            return new VkFastLoginModifyInfo[size];
        }
    };
}
