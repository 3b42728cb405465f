/*
 * Pairs a kind value with a field name and a display title.
 */
package app.kinds

class NamedItemKind(val fieldName: String, val fieldTitle: String, kind: Int) : ItemKind(kind) {
    companion object
}
