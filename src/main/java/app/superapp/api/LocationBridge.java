package app.superapp.api;

/**
 * The device location as the kit sees it.
 */
public interface LocationBridge {
}
