package listeners

import app.listener.ChoiceListener
import notificationsettings.model.SettingsEvent

/**
 * Hears the notification settings screen: the rows of its list and the frequency dialog, whose
 * choice (the picked title, with the setting's name as extra) arrives as onFrequencySelected.
 */
interface EventManager : ChoiceListener {

    fun onFrequencyClick(type: SettingsEvent.Frequency)

    fun onToggleClick(type: SettingsEvent.Toggle)

    fun onFrequencySelected(selectedFrequency: String, parentName: String)

    fun onSettingsChanged(type: SettingsEvent)

    override fun onChoice(item: String, extra: String) {
        onFrequencySelected(item, extra)
    }
}
