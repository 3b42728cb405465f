package app.superapp.api;

/**
 * Default when the host gives no Google Pay: none is offered.
 */
public class DefaultGooglePayTransactionsBridge implements GooglePayTransactionsBridge {
}
