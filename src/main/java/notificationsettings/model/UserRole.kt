package notificationsettings.model

/**
 * Whose settings the screen shows; the recruiter list can hold settings with a frequency.
 */
enum class UserRole {
    CANDIDATE,
    RECRUITER
}
