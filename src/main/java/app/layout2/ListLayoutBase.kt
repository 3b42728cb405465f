package app.layout2

/**
 * Private constructor: only subclasses nested in this class can extend it.
 */
sealed class ListLayoutBase private constructor()
