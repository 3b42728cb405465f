package app.webview;

/**
 * Different result states for access checking.
 */
public enum AccessResult {
    ALLOWED,
    FORBIDDEN,
    /**
     * Code that switches on this enum must handle all three states.
     */
    PARTIALLY_ALLOWED
}
