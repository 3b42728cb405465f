/*
 * Abstract list item with a key, an overridable nullable title, and optional bridge content.
 */
package app.layout2

import app.webview.BridgeMethod

abstract class ModelItem(
    val itemKey: Long,
    open val title: String?,
    val content: BridgeMethod?,
) : ListItem()
