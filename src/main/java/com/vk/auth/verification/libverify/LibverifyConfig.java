/*
 * Fixed build constants for this module: release build type, debugging off, and its package name.
 */
package com.vk.auth.verification.libverify;

public final class LibverifyConfig {
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.vk.auth.verification.libverify";
}
