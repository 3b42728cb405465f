/*
 * Declares a sealed base type for payment sources, with no members.
 */
package app.checkout

sealed class PaymentSource() {

}
