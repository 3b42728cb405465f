package app.superapp.api;

/**
 * Default Lottie bridge of the kit.
 */
public class DefaultLottieBridge implements LottieBridge {
}
