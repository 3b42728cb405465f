package app.superapp.api;

/**
 * Opening of links from the kit's screens.
 */
public interface LinksBridge {
}
