package app.analytics;

import app.bridge3.BaseBridgeFeature;
import app.device.AppPermissions;
import app.device.PermissionChecker;
import app.webbridge.WebAppBridge;

import com.bellalor.core.util.Logger2;

import features.FeatureType;

import java.util.Map;

/**
 * The bridge features of the mini app a browser shows, by type. Each answers the page through the
 * page's bridge, and what the user does with a feature's prompt is written to the log.
 */
public final class BridgeFeatures implements AppAnalytics {
    private static final String TAG = "BridgeFeatures";

    private final Map<FeatureType, BaseBridgeFeature> features;
    private final PermissionChecker permissions = new AppPermissions();

    public BridgeFeatures(Map<FeatureType, BaseBridgeFeature> features) {
        this.features = features;
        for (BaseBridgeFeature feature : features.values()) {
            feature.setTracker(this);
        }
    }

    /** Hands every feature the page's bridge and what the user has let the app have. */
    public void attach(WebAppBridge bridge) {
        for (BaseBridgeFeature feature : features.values()) {
            feature.attach(bridge, permissions);
        }
    }

    @Override
    public void track(String feature, String action) {
        Logger2.debug(TAG, feature + " " + action);
    }

    @Override
    public BaseBridgeFeature getFeature(FeatureType type) {
        return features.get(type);
    }
}
