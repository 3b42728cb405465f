package app.ui.icon

import java.io.Serializable

/**
 * The texts of a status screen without an icon (Icon 0): a title and a subtitle under it.
 */
data class TextModel(
    override val title: String,
    override val subtitle: String
) : TitledIcon(Icon(0), title, subtitle)
