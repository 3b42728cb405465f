/*
 * Two outcomes of a subscription confirmation, chosen from the server reply.
 */
package app.api;

public enum ConfirmSubscriptionResult {
    SUCCESS, FAILURE
}
