package app.ui.icon

/**
 * Look of a status screen button.
 */
enum class ButtonStyle {
    PRIMARY
}
