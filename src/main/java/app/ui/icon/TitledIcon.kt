/*
 * Sealed, serializable base that gives every subtype an overridable icon, title and subtitle.
 */
package app.ui.icon

import java.io.Serializable

sealed class TitledIcon(
    open val icon: Icon,
    open val title: String,
    open val subtitle: String
) : Serializable
