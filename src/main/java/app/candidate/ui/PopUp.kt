package app.candidate.ui

/**
 * The subtype only tags the action; showNext runs action the same way for both.
 */
sealed class PopUp(private val unit: Function0<Unit>) {

    val action: Function0<Unit>
        get() = unit

    data class Candidate(private val unit: Function0<Unit>) : PopUp(unit)

    data class Recruiter(private val unit: Function0<Unit>) : PopUp(unit)
}
