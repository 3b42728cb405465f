// Plain stand-in for the sign-in kit's request to extend a partial token by password (the kit is not rebuilt).
package com.vk.auth.ui.password.askpassword;

import android.os.Parcel;

public final class VkExtendPartialTokenData extends VkAskPasswordData {
    private final String token;
    private final String hash;

    public VkExtendPartialTokenData(String token, String hash) {
        this.token = token;
        this.hash = hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(hash);
    }

    public static final Creator<VkExtendPartialTokenData> CREATOR = new Creator<VkExtendPartialTokenData>() {
        @Override
        public VkExtendPartialTokenData createFromParcel(Parcel source) {
            return new VkExtendPartialTokenData(source.readString(), source.readString());
        }

        @Override
        public VkExtendPartialTokenData[] newArray(int size) {
            return new VkExtendPartialTokenData[size];
        }
    };
}
