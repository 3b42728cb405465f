// Plain stand-in for the sign-in kit's password-prompt data (the kit is not rebuilt): what the ask-password screen is opened with.
package com.vk.auth.ui.password.askpassword;

import android.os.Parcelable;

public abstract class VkAskPasswordData implements Parcelable {

    protected VkAskPasswordData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The account the password is asked for. */
    public static final class User {
        private final String firstName;
        private final String phone;
        private final String lastName;

        public User(String firstName, String phone, String lastName) {
            this.firstName = firstName;
            this.phone = phone;
            this.lastName = lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getPhone() {
            return phone;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
