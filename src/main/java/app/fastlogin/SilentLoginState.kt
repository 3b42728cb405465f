package app.fastlogin

/**
 * Base of the silent-login sheet states. Abstract rather than sealed, because the singleton states
 * (IdleState, ErrorState, SuccessState) are Java classes that extend it.
 */
abstract class SilentLoginState
