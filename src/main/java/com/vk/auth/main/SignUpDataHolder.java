package com.vk.auth.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-up flow has gathered so far; AuthLib saves it with the activity's state under
 * "___VkAuthLib_SignUpDataHolder___" so it survives recreation.
 */
public final class SignUpDataHolder implements Parcelable {
    private boolean skipPassword;
    private boolean autoSignUp;
    private VkAuthMetaInfo authMetaInfo;
    private String email;
    private String sid;

    public SignUpDataHolder() {
    }

    public boolean getSkipPassword() {
        return skipPassword;
    }

    public void setSkipPassword(boolean skipPassword) {
        this.skipPassword = skipPassword;
    }

    public void setAutoSignUp(boolean autoSignUp) {
        this.autoSignUp = autoSignUp;
    }

    public VkAuthMetaInfo getAuthMetaInfo() {
        return authMetaInfo;
    }

    public void setAuthMetaInfo(VkAuthMetaInfo authMetaInfo) {
        this.authMetaInfo = authMetaInfo;
    }

    /** The e-mail that the sign-up confirmed by code (null when it confirmed none). */
    public void M(String email) {
        this.email = email;
    }

    /** The sid of the sign-up session that a confirmed code opened. */
    public void S(String sid) {
        this.sid = sid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(skipPassword ? 1 : 0);
        dest.writeParcelable(authMetaInfo, flags);
    }

    public static final Creator<SignUpDataHolder> CREATOR = new Creator<SignUpDataHolder>() {
        @Override
        public SignUpDataHolder createFromParcel(Parcel source) {
            SignUpDataHolder holder = new SignUpDataHolder();
            holder.skipPassword = source.readInt() != 0;
            holder.authMetaInfo = source.readParcelable(VkAuthMetaInfo.class.getClassLoader());
            return holder;
        }

        @Override
        public SignUpDataHolder[] newArray(int size) {
            return new SignUpDataHolder[size];
        }
    };
}
