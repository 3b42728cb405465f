/*
 * Two outcomes of an order confirmation, chosen from the server reply.
 */
package app.api;

public enum ConfirmOrderResult {
    OK, FAILURE
}
