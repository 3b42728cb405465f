package com.vk.auth.signup;

/**
 * What the router needs to open the additional sign-up screens, for the fields the server still
 * asks for.
 */
public final class VkAdditionalSignUpData {
}
