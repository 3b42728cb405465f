package app.superapp.api;

/**
 * Default shortcut bridge of the kit.
 */
public class DefaultShortcutBridge implements ShortcutBridge {
}
