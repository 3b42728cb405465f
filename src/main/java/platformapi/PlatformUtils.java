package platformapi;

/**
 * libverify's platform helpers, written from its caller HuaweiCoreService (getUtils), which calls
 * no member of it.
 */
public interface PlatformUtils {
}
