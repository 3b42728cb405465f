package app.explore.style;

public enum FontWeight {
    @eb.c_2("light")
    LIGHT("light"),
    @eb.c_2("regular")
    REGULAR("regular"),
    @eb.c_2("medium")
    MEDIUM("medium");

    /**
     * Each constant's string mirrors its annotation value, so update both together.
     */
    private final String value;

    FontWeight(String value) {
        this.value = value;
    }
}
