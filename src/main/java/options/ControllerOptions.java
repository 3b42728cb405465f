package options;

/**
 * Options of a phone-verification controller (VerificationController.c()); the app's controller
 * gives none.
 */
public final class ControllerOptions {
}
