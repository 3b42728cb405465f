package app.superapp.api;

/**
 * A string value held by the ad bridge; null when none was set.
 */
public interface PhoneValidationView {

    String getValue();
}
