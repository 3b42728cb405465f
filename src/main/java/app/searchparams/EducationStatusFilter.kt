package app.searchparams

/** The education status a search filters by; 0 means any, so no filter is sent. */
object EducationStatusFilter {
    fun from(status: Int): Int? = status.takeIf { it != 0 }
}
