package app.fastlogin

/**
 * Sealed, so a when over SilentLoginState can be exhaustive without else.
 */
sealed class SilentLoginState
