// Stand-in for the maker's sign-in SDK (the profile an existing account shows): name, avatar and phone.
package com.vk.superapp.api.dto.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class VkAuthProfileInfo implements Parcelable {
    private final String name;
    private final String avatarUrl;
    private final String phone;

    public VkAuthProfileInfo(String name, String avatarUrl, String phone) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(phone);
    }

    public static final Creator<VkAuthProfileInfo> CREATOR = new Creator<VkAuthProfileInfo>() {
        @Override
        public VkAuthProfileInfo createFromParcel(Parcel source) {
            return new VkAuthProfileInfo(source.readString(), source.readString(), source.readString());
        }

        @Override
        public VkAuthProfileInfo[] newArray(int size) {
            return new VkAuthProfileInfo[size];
        }
    };
}
