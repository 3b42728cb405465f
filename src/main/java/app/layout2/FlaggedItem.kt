package app.layout2

/**
 * Private constructor limits subclasses to nested ones; key, title and flags are fixed.
 */
sealed class FlaggedItem private constructor(
    val itemKey: Long,
    val title: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
) : ListItem()
