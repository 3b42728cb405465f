package app.superapp.api;

/**
 * Google Pay tap-and-pay as the kit sees it (the kit's payment slot).
 */
public interface GooglePayTapAndPayBridge {
}
