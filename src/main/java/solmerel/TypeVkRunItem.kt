/*
 * Groups permission entries, sync steps and device info into one Gson record that can be used as a
 * TypeAction.SchemeItem.
 */
package solmerel

import app.stat.events2.DeviceInfoItem
import app.stat.events2.RunSyncStepsItem
import com.vk.stat.scheme.TypeAction
import com.google.gson.annotations.SerializedName

/**
 * Permission entries are typed List<Any>, so Gson reads them untyped, as maps, lists, strings,
 * Doubles or booleans.
 */
data class TypeVkRunItem (
    @SerializedName("vk_run_permission_item")
    val vkRunPermissionItem: List<Any>? = null,

    @SerializedName("vk_run_sync_steps_item")
    val vkRunSyncStepsItem: RunSyncStepsItem? = null,

    @SerializedName("device_info_item")
    val deviceInfoItem: DeviceInfoItem? = null
) : TypeAction.SchemeItem
