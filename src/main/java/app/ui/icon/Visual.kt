/*
 * Sealed, serializable base whose subtypes must each provide a ButtonStyle as content.
 */
package app.ui.icon

import java.io.Serializable

sealed class Visual(content: ButtonStyle) : Serializable {
    abstract val content: ButtonStyle
}
