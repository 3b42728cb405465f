/*
 * Fixed set of eight values tagging where a login came from, with no data or behaviour attached.
 */
package com.vk.auth.main;

public enum LoginSource {
    FAST_LOGIN,
    SILENT_LOGIN,
    INTERNAL,
    BY_LOGIN,
    BY_OAUTH,
    BY_PHONE,
    REGISTRATION,
    BUTTON
}
