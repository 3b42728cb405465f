package app.superapp.features;

/**
 * Each method returns a check that is asked through isEnabled at the time of use.
 */
public interface SuperappFeatures {
    FeatureCheck featureFlagA();

    FeatureCheck featureFlagB();

    FeatureCheck featureFlagC();

    FeatureCheck featureFlagD();

    FeatureCheck featureFlagE();

    FeatureCheck featureFlagF();

    FeatureCheck featureFlagG();

    FeatureCheck featureFlagH();

    FeatureCheck featureFlagI();

    FeatureCheck featureFlagJ();

    /** Whether a mini app that is not installed may be offered. */
    FeatureCheck getAppFeature();
}
