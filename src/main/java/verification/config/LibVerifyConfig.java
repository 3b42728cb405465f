/*
 * Build-time constants for the verification component: a release build type, debug off, and the
 * common package name.
 */
package verification.config;

public final class LibVerifyConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String LIBVERIFY_COMMON_PACKAGE = "com.vk.auth.verification.libverify.common";

}
