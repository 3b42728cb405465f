package app.checkout

/** Pays from the wallet with the token that a biometric prompt unlocked. */
class BiometricAuth(val token: String) : PaymentSource()
