/*
 * Groups two feature switches, a primary and a secondary, in one object.
 */
package app.superapp.features;

public interface FeaturePair {
    FeatureCheck primaryCheck();

    FeatureCheck secondaryCheck();
}
