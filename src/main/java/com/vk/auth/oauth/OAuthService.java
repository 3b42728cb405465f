package com.vk.auth.oauth;

import android.os.Bundle;

import com.vk.auth.oauth.vk.VkExternalAuthStartArgument;
import com.vk.jalsavel.JalsaVelInfo;

/**
 * The external services a user can sign in with. Each has the id that silent-sign-in providers
 * write under "key_service" in an account's extras.
 */
public enum OAuthService {
    VK("vk"),
    OK("ok"),
    MAILRU("mailru"),
    GOOGLE("google"),
    FB("fb"),
    ESIA("esia");

    /** The key under which {@link #createStartArgs} stores the start argument. */
    public static final String KEY_START_ARGUMENT = "external_auth_start_argument";

    private final String serviceId;

    OAuthService(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /** The service that found this account, or null when its extras name none or an unknown one. */
    public static OAuthService fromJalsaVelInfo(JalsaVelInfo info) {
        Bundle extras = info.getExtras();
        String id = extras != null ? extras.getString("key_service") : null;
        if (id == null) {
            return null;
        }
        for (OAuthService service : values()) {
            if (service.serviceId.equals(id)) {
                return service;
            }
        }
        return null;
    }

    /** Arguments for starting the external sign-in flow with the given start argument. */
    public static Bundle createStartArgs(VkExternalAuthStartArgument argument) {
        Bundle args = new Bundle(1);
        args.putParcelable(KEY_START_ARGUMENT, argument);
        return args;
    }
}
