package app.explore.style;

public enum ImageShape {
    @eb.c_2("app")
    APP("app"),
    @eb.c_2("square")
    SQUARE("square"),
    @eb.c_2("circle")
    CIRCLE("circle"),
    @eb.c_2("poster")
    POSTER("poster"),
    @eb.c_2("tv")
    TV("tv");

    /**
     * Holds the same string as the constant's annotation, so change both together.
     */
    private final String value;

    ImageShape(String value) {
        this.value = value;
    }
}
