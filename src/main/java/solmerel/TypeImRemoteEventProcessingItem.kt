/*
 * Wraps the ordered list of ImRemoteEventStepItem steps as an ImEvent.Payload for Gson; it is null
 * when the key is absent.
 */
package solmerel

import com.vk.stat.scheme.ImEvent
import com.vk.stat.scheme.MobileOfficialAppsImStat.ImRemoteEventStepItem
import com.google.gson.annotations.SerializedName

data class TypeImRemoteEventProcessingItem (
    @SerializedName("steps")
    val steps: List<ImRemoteEventStepItem>? = null
) : ImEvent.Payload
