package notificationsettings.model

/**
 * What the settings screen shows: Loading is the root list of channels, a Loaded state holds the
 * settings of one channel for one role, and Error carries the text to show.
 */
sealed class NotificationSettingsState {
    object Loading : NotificationSettingsState()

    class Error(val message: String?) : NotificationSettingsState()

    sealed class Loaded(val items: List<NotificationSettingsItem>, val type: NotificationType) : NotificationSettingsState()

    class CandidateEmail(items: List<NotificationSettingsItem>) : Loaded(items, NotificationType.EMAIL)

    class CandidatePush(items: List<NotificationSettingsItem>) : Loaded(items, NotificationType.PUSH)

    class RecruiterEmail(items: List<NotificationSettingsItem>) : Loaded(items, NotificationType.EMAIL)

    class RecruiterPush(items: List<NotificationSettingsItem>) : Loaded(items, NotificationType.PUSH)
}
