package app.pin2;

/**
 * The first PIN of a two-pass entry, kept until the repeated entry is compared with it.
 */
public final class PinEntered implements PinState {
    private final String pin;

    public PinEntered(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
