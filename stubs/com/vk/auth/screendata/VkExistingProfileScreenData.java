// Stand-in for the maker's sign-in SDK (what the existing-profile screens show): the login, whether the account has a password, and its profile.
package com.vk.auth.screendata;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

public final class VkExistingProfileScreenData implements Parcelable {
    private final String login;
    private final VkAuthProfileInfo profileInfo;
    private final boolean hasPassword;

    public VkExistingProfileScreenData(String login, VkAuthProfileInfo profileInfo, boolean hasPassword) {
        this.login = login;
        this.profileInfo = profileInfo;
        this.hasPassword = hasPassword;
    }

    public String getLogin() {
        return login;
    }

    public VkAuthProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(login);
        dest.writeParcelable(profileInfo, flags);
        dest.writeInt(hasPassword ? 1 : 0);
    }

    public static final Creator<VkExistingProfileScreenData> CREATOR = new Creator<VkExistingProfileScreenData>() {
        @Override
        public VkExistingProfileScreenData createFromParcel(Parcel source) {
            return new VkExistingProfileScreenData(source.readString(), source.readParcelable(VkAuthProfileInfo.class.getClassLoader()), source.readInt() != 0);
        }

        @Override
        public VkExistingProfileScreenData[] newArray(int size) {
            return new VkExistingProfileScreenData[size];
        }
    };
}
