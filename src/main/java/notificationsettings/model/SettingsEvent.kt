package notificationsettings.model

/**
 * What the settings list reports to its screen: a channel picked on the root list (Email, Push),
 * an on/off setting changed (Settings), or a setting with frequencies changed or tapped
 * (Frequency).
 */
sealed class SettingsEvent {
    sealed class Toggle : SettingsEvent()

    object Email : Toggle()

    object Push : Toggle()

    class Settings(
        val name: String,
        val title: String,
        val description: String,
        val enabled: Boolean
    ) : SettingsEvent()

    class Frequency(
        val name: String,
        val title: String,
        val description: String,
        val frequencies: List<com.bellalor.core.data.remote.model.jsonapi.notifications.Frequency>?,
        val enabled: Boolean
    ) : SettingsEvent()
}
