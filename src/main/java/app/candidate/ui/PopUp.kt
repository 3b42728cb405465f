package app.candidate.ui

/**
 * The subtype only tags the action; showNext runs unit0 the same way for both.
 */
sealed class PopUp(private val unit: Function0<Unit>) {

    val unit0: Function0<Unit>
        get() = unit

    data class Candidate(private val unit: Function0<Unit>) : PopUp(unit)

    data class Recruiter(private val unit: Function0<Unit>) : PopUp(unit)
}
