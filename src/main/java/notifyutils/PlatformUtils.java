package notifyutils;

/**
 * Helpers of the device's push platform that the core component hands out.
 */
public interface PlatformUtils {
}
