package notificationsettings.model

import com.bellalor.core.data.remote.model.jsonapi.notifications.Frequency

/**
 * One setting of a loaded list: an on/off setting, or a recruiter setting that also has a
 * frequency to choose.
 */
sealed class NotificationSettingsItem(
    val name: String,
    val text: String,
    val description: String,
    val isActive: Boolean
) {
    class CandidateItem(name: String, text: String, description: String, isActive: Boolean) :
        NotificationSettingsItem(name, text, description, isActive)

    class RecruiterItem(
        name: String,
        text: String,
        description: String,
        isActive: Boolean,
        val frequencyList: List<Frequency>?
    ) : NotificationSettingsItem(name, text, description, isActive)
}
