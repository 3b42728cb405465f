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
    private final ValidationType validationType;
    private final long timeout;
    private final int maxCalls;

    /** How the code is sent: by SMS, by a voice call that reads it, or by a call whose number holds it. */
    public enum ValidationType {
        VALIDATION_TYPE_SMS,
        VALIDATION_TYPE_IVR,
        VALIDATION_TYPE_CALL_RESET
    }

    public VkAuthValidatePhoneResult(String sid, boolean skippable) {
        this(sid, skippable, null, 0L, 0);
    }

    public VkAuthValidatePhoneResult(String sid, boolean skippable, ValidationType validationType, long timeout, int maxCalls) {
        this.sid = sid;
        this.skippable = skippable;
        this.validationType = validationType;
        this.timeout = timeout;
        this.maxCalls = maxCalls;
    }

    public String getSid() {
        return sid;
    }

    public boolean getSkippable() {
        return skippable;
    }

    /** How the code is sent; null when the answer does not say. */
    public ValidationType getValidationType() {
        return validationType;
    }

    /** How long to wait for the code before a resend is offered, in milliseconds. */
    public long getTimeout() {
        return timeout;
    }

    /** How many calls a call-reset validation may place. */
    public int getMaxCalls() {
        return maxCalls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeInt(skippable ? 1 : 0);
        dest.writeInt(validationType == null ? -1 : validationType.ordinal());
        dest.writeLong(timeout);
        dest.writeInt(maxCalls);
    }

    public static final Creator<VkAuthValidatePhoneResult> CREATOR = new Creator<VkAuthValidatePhoneResult>() {
        @Override
        public VkAuthValidatePhoneResult createFromParcel(Parcel source) {
            String sid = source.readString();
            boolean skippable = source.readInt() != 0;
            int type = source.readInt();
            return new VkAuthValidatePhoneResult(sid, skippable, type < 0 ? null : ValidationType.values()[type], source.readLong(), source.readInt());
        }

        @Override
        public VkAuthValidatePhoneResult[] newArray(int size) {
            return new VkAuthValidatePhoneResult[size];
        }
    };
}
