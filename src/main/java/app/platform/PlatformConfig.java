package app.platform;

/**
 * Configuration of one push platform (FirebaseConfig, HuaweiConfig).
 */
public interface PlatformConfig {
}
