package checkout2

/**
 * Events the checkout screens post on the shared subject: Refresh asks the pay-method list to load
 * again (posted once a wallet is created).
 */
sealed class CheckoutEvent {
    object Refresh : CheckoutEvent()
}
