package app.superapp.api

import com.vk.superapp.api.dto.group.WebGroup

/** An action of a mini app's page that the kit's UI asks the user to confirm. */
sealed class WebAppEvent {
    data class GroupJoin(val group: WebGroup) : WebAppEvent()
}
