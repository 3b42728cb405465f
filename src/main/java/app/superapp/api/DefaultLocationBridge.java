package app.superapp.api;

/**
 * Default location bridge of the kit.
 */
public class DefaultLocationBridge implements LocationBridge {
}
