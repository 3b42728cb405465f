package themes;

/**
 * Types for the callbacks that open dialogs register with PayIcons while they are shown.
 */
public final class DismissCallbacks {

    private DismissCallbacks() {
    }

    public interface Callback {
    }
}
