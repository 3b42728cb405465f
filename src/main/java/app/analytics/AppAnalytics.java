package app.analytics;

import app.bridge3.BaseBridgeFeature;

import features.FeatureType;

import io.reactivex.rxjava3.disposables.Disposable;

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

    /**
     * What the record holds open while the app is shown; the browser disposes of it with its own.
     */
    default Disposable disposable() {
        return Disposable.empty();
    }
}
