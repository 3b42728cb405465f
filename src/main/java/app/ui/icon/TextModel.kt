package app.ui.icon

import java.io.Serializable

/**
 * The texts of a status screen: a title and a subtitle under it.
 */
data class TextModel(
    val title: String,
    val subtitle: String
) : Serializable
