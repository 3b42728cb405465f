package app.huawei;

import app.platform.PlatformConfig;

/**
 * The HMS push platform's configuration.
 */
public class HuaweiConfig implements PlatformConfig {
}
