package app.platform;

/**
 * What every push platform gives besides its PlatformManager calls: its configuration.
 */
public interface PlatformBase {
    PlatformConfig getConfig();
}
