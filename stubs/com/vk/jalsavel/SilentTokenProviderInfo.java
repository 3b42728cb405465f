// Plain stand-in for the sign-in kit's description of a provider app holding a silent token (the kit is not rebuilt).
package com.vk.jalsavel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SilentTokenProviderInfo implements Parcelable {
    private final String hash;
    private final String packageName;
    private final int weight;

    public SilentTokenProviderInfo(String hash, String packageName, int weight) {
        this.hash = hash;
        this.packageName = packageName;
        this.weight = weight;
    }

    public String getHash() {
        return hash;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hash);
        dest.writeString(packageName);
        dest.writeInt(weight);
    }

    public static final Creator<SilentTokenProviderInfo> CREATOR = new Creator<SilentTokenProviderInfo>() {
        @Override
        public SilentTokenProviderInfo createFromParcel(Parcel source) {
            return new SilentTokenProviderInfo(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public SilentTokenProviderInfo[] newArray(int size) {
            return new SilentTokenProviderInfo[size];
        }
    };
}
