package app.superapp.api;

/**
 * Lottie animations in the kit's screens.
 */
public interface LottieBridge {
}
