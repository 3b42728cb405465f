/*
 * Loads notification settings from the notifications API and turns them into a
 * NotificationSettingsState chosen by user role and notification type. The settings list is a
 * shared cache: getState fills it from the server response, while executeNewFrequency and
 * executeUserDataToState patch one entry, send the whole list back and, on success, refill it from
 * the response. Each public method switches to the injected dispatcher before making the
 * non-suspending API calls. The update paths only find entries already cached, so getState has to
 * run first.
 */
package notificationsettings.interactors

import app.notifications.api.NotificationsApiProvider
import app.resources3.R
import com.bellalor.core.App
import com.bellalor.core.data.remote.ApiResult
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import notificationsettings.model.NotificationSettingsItem.CandidateItem
import notificationsettings.model.NotificationSettingsItem.RecruiterItem
import notificationsettings.model.NotificationSettingsState
import notificationsettings.model.NotificationType
import notificationsettings.model.UserRole

class NotificationSettingsInteractor(private val dispatcher: CoroutineDispatcher) {

    /**
     * The API object is fetched once, when the interactor is constructed.
     */
    private val api = NotificationsApiProvider.instance.getApi()
    private val settings: MutableList<NotificationSettings> = mutableListOf()

    /**
     * On error the cache is left as it was; on success a null settings list becomes an empty cache
     * and a state with no items.
     */
    private fun getNetworkData(type: NotificationType, role: UserRole): NotificationSettingsState =
        when (val response = api.getNotifications(type.key)) {
            is ApiResult.Error -> NotificationSettingsState.Error(response.error)
            is ApiResult.Success -> runBlocking(dispatcher) {
                settings.clear()
                settings.addAll(response.data.notificationSettings.orEmpty())
                buildState(settings, role, type)
            }
        }

    private fun updateSettings(
        role: UserRole,
        type: NotificationType,
        settings: NotificationSettings?,
    ): NotificationSettingsState {
        // Every entry whose name matches is replaced. A null settings argument matches nothing, so
        // the cached list is sent unchanged.
        this.settings.forEachIndexed { index, el ->
            if (settings?.name == el.name) {
                this.settings[index] = settings
            }
        }

        val newList = this.settings.map {
            NotificationRequestItem(
                name = it.name,
                title = it.title,
                description = it.description,
                frequency = it.frequencyList?.firstOrNull { it.enabled }?.type,
                enabled = it.enabled
            )
        }

        // On failure the cache keeps the patched entry even though the server did not accept it.
        return when (val response = api.updateNotificationStatus(type.key, newList)) {
            is ApiResult.Success -> {
                this.settings.clear()
                this.settings.addAll(response.data.notificationSettings.orEmpty())
                buildState(this.settings, role, type)
            }
            is ApiResult.Error -> NotificationSettingsState.Error(response.error)
            else -> NotificationSettingsState.Error(App.getInstance().getString(R.string.error_try_again))
        }
    }

    private fun buildState(
        list: List<NotificationSettings>,
        role: UserRole,
        type: NotificationType,
    ): NotificationSettingsState =
        when (role) {
            // Candidates always get CandidateItem, even when an entry has a frequencyList.
            UserRole.CANDIDATE -> {
                val items = list.map {
                    CandidateItem(
                        name = it.name,
                        text = it.title,
                        description = it.description,
                        isActive = it.enabled
                    )
                }
                when {
                    // Every type other than PUSH produces an email state.
                    type == NotificationType.PUSH -> NotificationSettingsState.CandidatePush(items)
                    else -> NotificationSettingsState.CandidateEmail(items)
                }
            }
            UserRole.RECRUITER -> {
                val items = list.map {
                    // A recruiter list can mix RecruiterItem and CandidateItem, depending on
                    // whether each entry has frequencies.
                    if (it.frequencyList != null) {
                        RecruiterItem(
                            name = it.name,
                            text = it.title,
                            description = it.description,
                            isActive = it.enabled,
                            frequencyList = it.frequencyList
                        )
                    } else CandidateItem(
                        name = it.name,
                        text = it.title,
                        description = it.description,
                        isActive = it.enabled,
                    )
                }

                when {
                    type == NotificationType.PUSH -> NotificationSettingsState.RecruiterPush(items)
                    else -> NotificationSettingsState.RecruiterEmail(items)
                }
            }
        }

    suspend fun executeNewFrequency(
        frequencyType: String,
        settingName: String,
        role: UserRole,
        type: NotificationType
    ): NotificationSettingsState =
        withContext(dispatcher) {
            settings.firstOrNull { it.name == settingName }?.let { setting ->
                updateSettings(role, type, setting.also {
                    it.frequencyList?.forEach { frequency ->
                        frequency.enabled = frequency.title == frequencyType
                    }
                })
            } ?: updateSettings(role, type, null)
        }

    suspend fun executeUserDataToState(
        role: UserRole,
        type: NotificationType,
        settings: NotificationSettings,
    ): NotificationSettingsState =
        withContext(dispatcher) {
            // The given settings replace the cached entry with the same name before the full list
            // is posted.
            updateSettings(role, type, settings)
        }

    /**
     * This is the call that fills the cache the two update methods depend on.
     */
    suspend fun getState(type: NotificationType, role: UserRole): NotificationSettingsState =
        withContext(dispatcher) { getNetworkData(type, role) }
}
