package app.layout2

/**
 * Base of the items and events sent on RecordCache.getRegistry().
 */
abstract class ListItem
