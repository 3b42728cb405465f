package app.superapp.api;

/**
 * Google Pay transactions as the kit sees it (the kit's payment slot).
 */
public interface GooglePayTransactionsBridge {
}
