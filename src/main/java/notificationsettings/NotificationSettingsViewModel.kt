/*
 * Holds the notification settings screen state in LiveData, starting at Loading, and replaces it
 * with whatever the interactor returns for each user action. Every public method launches a
 * coroutine in viewModelScope and writes the result to stateData. Frequency and settings changes
 * take their channel from the current Loaded state.
 */
package notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationSettings
import kotlinx.coroutines.launch
import notificationsettings.interactors.NotificationSettingsInteractor
import notificationsettings.model.UserRole as AuthType
import notificationsettings.model.NotificationSettingsState
import notificationsettings.model.NotificationType

class NotificationSettingsViewModel(private val interactor: NotificationSettingsInteractor): ViewModel() {

    /**
     * Starts as Loading, so observers see loading until the first interactor result arrives.
     */
    private val stateData = MutableLiveData<NotificationSettingsState>(NotificationSettingsState.Loading)
    /**
     * Read-only view of stateData, so only this class can write state.
     */
    val state: LiveData<NotificationSettingsState> get() = stateData

    private fun resolveType(): NotificationType {
        // The channel of the list on screen; Loading and Error give EMAIL, so the channel
        // follows the last state written.
        return (stateData.value as? NotificationSettingsState.Loaded)?.type ?: NotificationType.EMAIL
    }

    fun sendFrequencyChanges(
        newFrequency: String,
        notificationName: String,
        authType: AuthType
    ) {
        viewModelScope.launch {
            // resolveType runs before executeNewFrequency suspends. If the state is Loading or
            // Error at that moment, the change is sent for EMAIL.
            stateData.value = interactor.executeNewFrequency(
                frequencyType = newFrequency,
                settingName = notificationName,
                role = authType,
                type = resolveType()
            )
        }
    }

    fun sendSettings(authType: AuthType, setting: NotificationSettings) {
        viewModelScope.launch {
            stateData.value = interactor.executeUserDataToState(
                role = authType,
                type = resolveType(),
                settings = setting
            )
        }
    }

    fun updateState(type: NotificationType, auth: AuthType) {
        viewModelScope.launch {
            // Unlike the other two calls, the channel is passed in explicitly here. Its result
            // becomes the state that later resolveType calls read.
            stateData.value = interactor.getState(type, auth)
        }
    }
}
