package payments

/** The order box a mini app opens to sell one of its items. */
class OrderBox {
    /** What the page asked to buy: the box type and the item id. */
    data class Info(val type: String, val item: String)
}
