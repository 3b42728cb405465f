// Plain stand-in for the sign-in kit's list of provider services (the kit is not rebuilt): no account matches a service.
package com.vk.auth.ui;

import com.vk.jalsavel.JalsaVelInfo;

public final class AuthService {

    public static final Companion Companion = new Companion();

    private final int borderColor;

    private AuthService(int borderColor) {
        this.borderColor = borderColor;
    }

    /** The colour of the border drawn around the account's avatar. */
    public int getBorderColor() {
        return borderColor;
    }

    public static final class Companion {

        private Companion() {
        }

        /** The service the account comes from, or null when none is known. */
        public AuthService fromJalsaVelInfo(JalsaVelInfo info) {
            return null;
        }
    }
}
