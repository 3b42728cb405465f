/*
 * Wraps one VkFastLoginModifyInfo in a Parcelable. The info is written as a nested Parcelable and
 * read back with that class's loader, and a null info passes through both steps as null.
 */
package com.vk.auth.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fast-login account as the client wants it shown; with no modify info the account's own values
 * are shown.
 */
public final class VkFastLoginModifiedUser implements Parcelable {

    /**
     * Null means no modify info.
     */
    private final VkFastLoginModifyInfo modifyInfo;

    public VkFastLoginModifiedUser(VkFastLoginModifyInfo modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    public VkFastLoginModifyInfo getModifyInfo() {
        return modifyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, or a null marker, which is what
        // readParcelable uses to rebuild it.
        dest.writeParcelable(modifyInfo, flags);
    }

    public static final Creator<VkFastLoginModifiedUser> CREATOR = new Creator<VkFastLoginModifiedUser>() {
        @Override
        public VkFastLoginModifiedUser createFromParcel(Parcel source) {
            // The loader of VkFastLoginModifyInfo lets the nested object's class be found when the
            // parcel is read.
            return new VkFastLoginModifiedUser(source.readParcelable(VkFastLoginModifyInfo.class.getClassLoader()));
        }

        @Override
        public VkFastLoginModifiedUser[] newArray(int size) {
            return new VkFastLoginModifiedUser[size];
        }
    };
}
