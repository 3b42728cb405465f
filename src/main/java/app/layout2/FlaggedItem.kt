/*
 * Abstract list item with a key, a title, and enabled and selected flags.
 */
package app.layout2

abstract class FlaggedItem(
    val itemKey: Long,
    val title: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
) : ListItem()
