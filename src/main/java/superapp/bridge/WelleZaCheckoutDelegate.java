package superapp.bridge;

/** The checkout SDK's entry, handed to the pay-form handler. */
public interface WelleZaCheckoutDelegate {
}
