package app.explore.style;

public enum ButtonStyle {
    @eb.c_2("outline_with_icon")
    OUTLINE_WITH_ICON("outline_with_icon"),
    @eb.c_2("outline_text")
    OUTLINE_TEXT("outline_text"),
    @eb.c_2("outline_icon")
    OUTLINE_ICON("outline_icon"),
    @eb.c_2("tertiary_with_icon")
    TERTIARY_WITH_ICON("tertiary_with_icon"),
    @eb.c_2("tertiary_text")
    TERTIARY_TEXT("tertiary_text"),
    @eb.c_2("tertiary_icon")
    TERTIARY_ICON("tertiary_icon");

    /**
     * Each constant's string matches its annotation value, so keep the two in step when adding or
     * renaming styles.
     */
    private final String value;

    ButtonStyle(String value) {
        this.value = value;
    }
}
