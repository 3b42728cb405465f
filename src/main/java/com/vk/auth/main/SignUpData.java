package com.vk.auth.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sign-in SDK's sign-up data handed to auth listeners; callers pass it on and keep it across
 * a saved state, reading none of its contents.
 */
public final class SignUpData implements Parcelable {

    public SignUpData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(Parcel source) {
            return new SignUpData();
        }

        @Override
        public SignUpData[] newArray(int size) {
            return new SignUpData[size];
        }
    };
}
