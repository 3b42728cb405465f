/*
 * A single on/off switch that callers query through isEnabled.
 */
package app.superapp.features;

public interface FeatureCheck {
    boolean isEnabled();
}
