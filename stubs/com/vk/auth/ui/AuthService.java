// Plain stand-in for the sign-in kit's list of provider services (the kit is not rebuilt): no account matches a service; the sign-in screens list Facebook and ESIA with their icon and name.
package com.vk.auth.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.bellalor.android.R;
import com.vk.auth.oauth.OAuthService;
import com.vk.jalsavel.JalsaVelInfo;

public final class AuthService {

    public static final Companion Companion = new Companion();

    private static final AuthService FACEBOOK = new AuthService(0, OAuthService.FB, R.drawable.vk_auth_service_fb, R.string.vk_auth_service_fb);
    private static final AuthService ESIA = new AuthService(0, OAuthService.ESIA, R.drawable.vk_auth_service_esia, R.string.vk_auth_service_esia);

    private final int borderColor;
    private final OAuthService oAuthService;
    private final int iconRes;
    private final int textRes;

    private AuthService(int borderColor, OAuthService oAuthService, int iconRes, int textRes) {
        this.borderColor = borderColor;
        this.oAuthService = oAuthService;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    /** The listed entry for the service, or null for a service the screens do not list. */
    public static AuthService fromOAuthService(OAuthService service) {
        return service == OAuthService.FB ? FACEBOOK : service == OAuthService.ESIA ? ESIA : null;
    }

    public OAuthService getOAuthService() {
        return oAuthService;
    }

    public Drawable getIcon(Context context) {
        return AppCompatResources.getDrawable(context, iconRes);
    }

    public String getText(Context context) {
        return context.getString(textRes);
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
