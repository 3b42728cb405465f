package app.analytics;

import app.bridge3.BaseBridgeFeature;

import features.FeatureType;

/**
 * An open mini app's bridge features, and the record of what the user did with their prompts
 * (for example track("get_email", "allow")).
 */
public interface AppAnalytics {

    void track(String feature, String action);

    /**
     * The feature that serves the type for this app, or null when the app has none.
     */
    BaseBridgeFeature getFeature(FeatureType type);
}
