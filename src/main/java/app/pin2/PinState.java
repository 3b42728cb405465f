package app.pin2;

/**
 * Step of a two-pass PIN entry: nothing entered yet (PinNoOpVerifier) or a first PIN waiting to be
 * repeated (PinEntered).
 */
public interface PinState {
}
