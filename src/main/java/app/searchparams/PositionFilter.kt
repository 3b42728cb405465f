package app.searchparams

/** The position a search filters by; 0 means any, so no filter is sent. */
object PositionFilter {
    fun from(id: Int): Int? = id.takeIf { it != 0 }
}
