/*
 * Exposes the SDK version as the decimal string of a fixed integer.
 */
package app.ads;

public final class SdkInfo {
    public static final String SDK_VERSION = Integer.toString(5015000);
}
