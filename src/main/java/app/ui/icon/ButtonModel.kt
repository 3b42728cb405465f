package app.ui.icon

import java.io.Serializable

/**
 * A status screen button: its look, its text and what a tap does.
 */
data class ButtonModel(
    val style: ButtonStyle,
    val text: String,
    val action: () -> Unit
) : Visual(style) {
    override val content: ButtonStyle get() = style
}
