package com.vk.auth.screendata;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

/**
 * What a code-check screen of the sign-up flow is opened with (CheckPresenterInfo.SignUp carries
 * it): the masked phone shown and whether the step may be skipped.
 */
public abstract class SignUpValidationScreenData implements Parcelable {
    private final String phoneMask;
    private final boolean canSkip;

    protected SignUpValidationScreenData(String phoneMask, boolean canSkip) {
        this.phoneMask = phoneMask;
        this.canSkip = canSkip;
    }

    public final String getPhoneMask() {
        return phoneMask;
    }

    public final boolean getCanSkip() {
        return canSkip;
    }

    /** The phone validation answer the code check starts from: the e-mail variant holds none. */
    public VkAuthValidatePhoneResult getValidationResult() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneMask);
        dest.writeInt(canSkip ? 1 : 0);
    }

    /** An e-mail that the sign-up confirms by a code sent to it; the e-mail is the login shown. */
    public static final class Email extends SignUpValidationScreenData {
        private final String email;

        public Email(String email, boolean canSkip) {
            super(email, canSkip);
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public static final Creator<Email> CREATOR = new Creator<Email>() {
            @Override
            public Email createFromParcel(Parcel source) {
                return new Email(source.readString(), source.readInt() != 0);
            }

            @Override
            public Email[] newArray(int size) {
                return new Email[size];
            }
        };
    }
}
