package solmerel

import com.vk.stat.scheme.ImEvent
import com.vk.stat.scheme.MobileOfficialAppsImStat.ImRemoteEventStepItem
import eb.c_2

/**
 * Serves as an ImEvent payload; steps may be null or empty.
 */
data class TypeImRemoteEventProcessingItem (
    @c_2("steps")
    val steps: List<ImRemoteEventStepItem>? = null
) : ImEvent.Payload
