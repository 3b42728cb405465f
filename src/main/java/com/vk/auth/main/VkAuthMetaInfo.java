package com.vk.auth.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a sign-in attempt came from (its LoginSource); screens pass it along so the result can be
 * attributed.
 */
public final class VkAuthMetaInfo implements Parcelable {
    private final LoginSource authSource;

    public VkAuthMetaInfo(LoginSource authSource) {
        this.authSource = authSource;
    }

    public LoginSource getAuthSource() {
        return authSource;
    }

    /** The VK ID sign-up data of an OAuth registration: none is carried here. */
    public Object getVkidData() {
        return null;
    }

    /** Kotlin default-argument form of copy: mask bit 8 keeps this info's login source. */
    public static VkAuthMetaInfo copy$default(VkAuthMetaInfo info, String a, String b, String c, LoginSource authSource, int mask, Object marker) {
        return new VkAuthMetaInfo((mask & 8) != 0 ? info.authSource : authSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authSource != null ? authSource.name() : null);
    }

    public static final Creator<VkAuthMetaInfo> CREATOR = new Creator<VkAuthMetaInfo>() {
        @Override
        public VkAuthMetaInfo createFromParcel(Parcel source) {
            String name = source.readString();
            return new VkAuthMetaInfo(name != null ? LoginSource.valueOf(name) : null);
        }

        @Override
        public VkAuthMetaInfo[] newArray(int size) {
            return new VkAuthMetaInfo[size];
        }
    };
}
