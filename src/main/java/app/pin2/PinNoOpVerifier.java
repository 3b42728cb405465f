/*
 * Stateless singleton PinState with no members of its own.
 */
package app.pin2;

public final class PinNoOpVerifier implements PinState {
  public static final PinNoOpVerifier INSTANCE = new PinNoOpVerifier();

  private PinNoOpVerifier() {
  }
}
