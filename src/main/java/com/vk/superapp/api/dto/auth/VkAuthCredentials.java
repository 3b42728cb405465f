/*
 * Carries a login and password between Android components as a Parcelable. writeToParcel writes
 * login then password, and CREATOR reads them back in that order, relying on left-to-right
 * evaluation of the constructor arguments; swapping either side would exchange the two fields.
 */
package com.vk.superapp.api.dto.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A login and its password, as entered on the sign-in screen. The password may be null.
 */
public final class VkAuthCredentials implements Parcelable {

    /**
     * Neither field is checked, so either may be null; Parcel string writes and reads carry a null
     * through unchanged.
     */
    private final String login;
    private final String password;

    public VkAuthCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(login);
        dest.writeString(password);
    }

    public static final Creator<VkAuthCredentials> CREATOR = new Creator<VkAuthCredentials>() {
        @Override
        public VkAuthCredentials createFromParcel(Parcel source) {
            return new VkAuthCredentials(source.readString(), source.readString());
        }

        @Override
        public VkAuthCredentials[] newArray(int size) {
            return new VkAuthCredentials[size];
        }
    };
}
