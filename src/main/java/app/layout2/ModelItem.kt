package app.layout2

import app.webview.BridgeMethod

/**
 * Only title is open, so subclasses may override it; itemKey and content stay fixed.
 */
sealed class ModelItem private constructor(
    val itemKey: Long,
    open val title: String,
    val content: BridgeMethod,
) : ListItem()
