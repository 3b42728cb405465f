package app.explore.style;

public enum VerticalAlign {
    @eb.c_2("top")
    TOP("top"),
    @eb.c_2("center")
    CENTER("center"),
    @eb.c_2("bottom")
    BOTTOM("bottom");

    /**
     * Holds the same string as the constant's annotation, so keep them in step.
     */
    private final String value;

    VerticalAlign(String value) {
        this.value = value;
    }
}
