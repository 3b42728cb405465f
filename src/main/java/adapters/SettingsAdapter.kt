/*
 * Turns each NotificationSettingsState into a whole new row list and redraws it. Four delegates,
 * one per row kind, share one listener that maps row callbacks onto EventManager calls. Switch
 * rows become SettingsEvent.Frequency both on change and on a frequency tap. Toggle rows become
 * SettingsEvent.Settings. Action rows are matched to a channel by their key.
 */
package adapters

import android.annotation.SuppressLint
import app.resources3.StringRes
import app.ui.notifications.ActionDelegate
import app.ui.notifications.HeaderDelegate
import app.ui.notifications.SwitchDelegate
import app.ui.notifications.ToggleDelegate
import com.bellalor.core.App
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.NotificationItem
import listeners.EventManager
import listeners.NotificationListener
import notificationsettings.model.NotificationSettingsItem
import notificationsettings.model.NotificationSettingsState
import notificationsettings.model.NotificationType
import notificationsettings.model.SettingsEvent

/**
 * The notification settings list. Loading shows the root list (the email and push channels); a
 * loaded state shows its settings, a setting with frequencies as a switch with a frequency line
 * and any other as a toggle; an error shows nothing. The rows' changes and taps go to the screen
 * as SettingsEvents.
 */
class SettingsAdapter(private val eventManager: EventManager) :
    ListDelegationAdapter<List<NotificationItem>>() {

    private val rowListener = object : NotificationListener {
        override fun onItemChanged(item: NotificationItem) {
            // Header and action rows fall to the else branch and send nothing on change.
            when (item) {
                is NotificationItem.Switch -> eventManager.onSettingsChanged(item.toEvent())
                is NotificationItem.Toggle -> eventManager.onSettingsChanged(
                    SettingsEvent.Settings(item.key, item.title, item.description, item.isChecked)
                )
                else -> Unit
            }
        }

        override fun onActionClicked(item: NotificationItem.Action) {
            // A key that is neither the EMAIL nor the PUSH key is ignored.
            when (item.key) {
                NotificationType.EMAIL.key -> eventManager.onToggleClick(SettingsEvent.Email)
                NotificationType.PUSH.key -> eventManager.onToggleClick(SettingsEvent.Push)
            }
        }

        override fun onFrequencyClicked(item: NotificationItem.Switch) {
            eventManager.onFrequencyClick(item.toEvent())
        }
    }

    init {
        delegatesManager
            .addDelegate(HeaderDelegate())
            .addDelegate(ActionDelegate(rowListener))
            .addDelegate(SwitchDelegate(rowListener))
            .addDelegate(ToggleDelegate(rowListener))
        // The list has zero rows until the first submit.
        items = emptyList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(state: NotificationSettingsState) {
        // Every state replaces the whole list; nothing is merged with the previous rows.
        items = when (state) {
            // These labels are read through App.getInstance(), so the app object must exist when
            // submit runs.
            NotificationSettingsState.Loading -> listOf(
                NotificationItem.Header(),
                NotificationItem.Action(NotificationType.EMAIL.key, App.getInstance().getString(StringRes.notificationSettingsEmail)),
                NotificationItem.Action(NotificationType.PUSH.key, App.getInstance().getString(StringRes.notificationSettingsPush))
            )
            is NotificationSettingsState.Loaded -> listOf<NotificationItem>(NotificationItem.Header()) + state.items.map {
                // A loaded state with one recruiter and one candidate item gives three rows, in
                // order: header, switch, toggle.
                when (it) {
                    is NotificationSettingsItem.RecruiterItem ->
                        NotificationItem.Switch(it.name, it.text, it.description, it.isActive, it.frequencyList)
                    is NotificationSettingsItem.CandidateItem ->
                        NotificationItem.Toggle(it.name, it.text, it.description, it.isActive)
                }
            }
            is NotificationSettingsState.Error -> emptyList()
        }
        // Redraws every row, matching a list that is rebuilt whole on each submit.
        notifyDataSetChanged()
    }

    /**
     * Used both for a switch change and a frequency tap, so both events carry the same key, texts,
     * frequencies and checked state.
     */
    private fun NotificationItem.Switch.toEvent() =
        SettingsEvent.Frequency(key, title, description, frequencies, isChecked)
}
