package com.vk.superapp.api.dto.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a phone validation request: the validation session id and whether the step may be
 * skipped.
 */
public final class VkAuthValidatePhoneResult implements Parcelable {
    private final String sid;
    private final boolean skippable;

    public VkAuthValidatePhoneResult(String sid, boolean skippable) {
        this.sid = sid;
        this.skippable = skippable;
    }

    public String getSid() {
        return sid;
    }

    public boolean getSkippable() {
        return skippable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeInt(skippable ? 1 : 0);
    }

    public static final Creator<VkAuthValidatePhoneResult> CREATOR = new Creator<VkAuthValidatePhoneResult>() {
        @Override
        public VkAuthValidatePhoneResult createFromParcel(Parcel source) {
            return new VkAuthValidatePhoneResult(source.readString(), source.readInt() != 0);
        }

        @Override
        public VkAuthValidatePhoneResult[] newArray(int size) {
            return new VkAuthValidatePhoneResult[size];
        }
    };
}
