package app.superapp.api;

/**
 * Home-screen shortcuts made from the kit.
 */
public interface ShortcutBridge {
}
