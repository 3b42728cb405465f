package app.firebase;

import app.platform.PlatformConfig;

/**
 * The Firebase push platform's configuration.
 */
public class FirebaseConfig implements PlatformConfig {
}
