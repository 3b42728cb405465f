package app.flags;

/**
 * Server-driven switches; each is stored under its name by FeatureManager.
 */
public enum FeatureFlag {
    RU_DOMAIN_ENABLED_FLAG,
    CALL_DETECTOR_FLAG,
    ORDERS_API
}
