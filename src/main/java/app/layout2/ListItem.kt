package app.layout2

/**
 * Sealed: subclasses stay in this package and module, so when can be exhaustive.
 */
sealed class ListItem
