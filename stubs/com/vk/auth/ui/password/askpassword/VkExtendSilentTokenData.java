// Plain stand-in for the sign-in kit's request to extend a silent token by password (the kit is not rebuilt).
package com.vk.auth.ui.password.askpassword;

import android.os.Parcel;

import com.vk.jalsavel.SilentTokenProviderInfo;

import java.util.List;

public final class VkExtendSilentTokenData extends VkAskPasswordData {
    private final String silentToken;
    private final List<SilentTokenProviderInfo> providerInfoItems;
    private final String silentTokenUuid;

    public VkExtendSilentTokenData(String silentToken, List<SilentTokenProviderInfo> providerInfoItems, String silentTokenUuid) {
        this.silentToken = silentToken;
        this.providerInfoItems = providerInfoItems;
        this.silentTokenUuid = silentTokenUuid;
    }

    public List<SilentTokenProviderInfo> getProviderInfoItems() {
        return providerInfoItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(silentToken);
        dest.writeTypedList(providerInfoItems);
        dest.writeString(silentTokenUuid);
    }

    public static final Creator<VkExtendSilentTokenData> CREATOR = new Creator<VkExtendSilentTokenData>() {
        @Override
        public VkExtendSilentTokenData createFromParcel(Parcel source) {
            return new VkExtendSilentTokenData(source.readString(), source.createTypedArrayList(SilentTokenProviderInfo.CREATOR), source.readString());
        }

        @Override
        public VkExtendSilentTokenData[] newArray(int size) {
            return new VkExtendSilentTokenData[size];
        }
    };
}
