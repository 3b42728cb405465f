/*
 * Holds an integer kind value, which defaults to 0, and exposes the layout ids that serve as kind
 * constants for headers, fields, buttons, text, dividers and loading, empty and error states.
 */
package app.kinds

import app.layout.LayoutIds

// Item kinds are identified by layout ids
open class ItemKind(val value: Int = 0) {
    companion object {
        val headerKind: Int = LayoutIds.header
        val fieldKind: Int = LayoutIds.field
        val buttonKind: Int = LayoutIds.button
        val textKind: Int = LayoutIds.text
        val dividerKind: Int = LayoutIds.divider
        val loadingKind: Int = LayoutIds.loading
        val emptyKind: Int = LayoutIds.empty
        val errorKind: Int = LayoutIds.error
    }
}
