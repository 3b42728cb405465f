package app.superapp.api;

/**
 * Default links bridge of the kit.
 */
public class DefaultLinksBridge implements LinksBridge {
}
