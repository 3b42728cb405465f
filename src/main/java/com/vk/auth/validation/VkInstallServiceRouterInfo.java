package com.vk.auth.validation;

/**
 * What the router needs to ask the user to install the maker's service app before signing in.
 */
public final class VkInstallServiceRouterInfo {
}
