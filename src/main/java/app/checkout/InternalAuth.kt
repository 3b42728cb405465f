package app.checkout

/** Pays from the wallet with the PIN the user typed. */
class InternalAuth(val pin: String) : PaymentSource()
