package com.vk.oauth.ok;

/**
 * The settings of sign-in through the OK service that the sign-in SDK is given. No caller reads a
 * setting from it yet; it is handed through the SDK's config as is.
 */
public final class OkAuthConfig {
}
