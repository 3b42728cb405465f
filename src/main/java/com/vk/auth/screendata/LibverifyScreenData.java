/*
 * Carries the libverify code screen's inputs across a Parcel. The abstract base holds phone, sid
 * and ttl and writes them in that order. Each subclass has its own CREATOR that reads back its own
 * layout. Auth uses its own field order without ttl and always passes ttl 0 to the base, so an
 * Auth read back from a parcel also has ttl 0. SignUp keeps the base layout, so its CREATOR reads
 * string, string, int to match.
 */
package com.vk.auth.screendata;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.states.VkAuthState;

/**
 * What the libverify code screen is opened with: the phone, the validation sid and the code's
 * lifetime; in the auth flow also the login, the auth state and the masked phone shown.
 */
public abstract class LibverifyScreenData implements Parcelable {
    private final String phone;
    private final String sid;
    private final int ttl;

    /**
     * Package-private, so only classes in this package, such as the two nested ones, can extend
     * it.
     */
    LibverifyScreenData(String phone, String sid, int ttl) {
        this.phone = phone;
        this.sid = sid;
        this.ttl = ttl;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getSid() {
        return sid;
    }

    /** The code's lifetime in seconds; 0 when the server gave none. */
    public final int getTtl() {
        return ttl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A subclass that keeps this layout must read phone, sid and ttl back in this order; Auth
     * replaces it with a layout of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(sid);
        dest.writeInt(ttl);
    }

    public static final class Auth extends LibverifyScreenData {
        private final String login;
        private final VkAuthState authState;
        private final String maskedPhone;

        public Auth(String login, String phone, String sid, VkAuthState authState, String maskedPhone) {
            super(phone, sid, 0);
            this.login = login;
            this.authState = authState;
            this.maskedPhone = maskedPhone;
        }

        public String getLogin() {
            return login;
        }

        public VkAuthState getAuthState() {
            return authState;
        }

        public String getMaskedPhone() {
            return maskedPhone;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is login, phone, sid, auth state, masked phone, and createFromParcel below
            // reads in the same order, so changing one side alone hands fields to the wrong
            // parameters.
            dest.writeString(login);
            dest.writeString(getPhone());
            dest.writeString(getSid());
            // The auth state goes in as a Serializable and comes back through a cast to
            // VkAuthState.
            dest.writeSerializable(authState);
            dest.writeString(maskedPhone);
        }

        public static final Creator<Auth> CREATOR = new Creator<Auth>() {
            @Override
            public Auth createFromParcel(Parcel source) {
                return new Auth(source.readString(), source.readString(), source.readString(), (VkAuthState) source.readSerializable(), source.readString());
            }

            @Override
            public Auth[] newArray(int size) {
                return new Auth[size];
            }
        };
    }

    public static final class SignUp extends LibverifyScreenData {

        public SignUp(String phone, String sid, int ttl) {
            super(phone, sid, ttl);
        }

        /** The sign-up code screen for the phone being validated, with the sid the validation answer gave. */
        public static SignUp create(Context context, String phone, VkAuthValidatePhoneResult result) {
            // The context is not read, and ttl is 0 here, so getTtl gives 0 unless the
            // three-argument constructor was called directly.
            return new SignUp(phone, result.getSid(), 0);
        }

        public static final Creator<SignUp> CREATOR = new Creator<SignUp>() {
            @Override
            public SignUp createFromParcel(Parcel source) {
                return new SignUp(source.readString(), source.readString(), source.readInt());
            }

            @Override
            public SignUp[] newArray(int size) {
                return new SignUp[size];
            }
        };
    }
}
