package solmerel

import com.vk.stat.scheme.TypeAction
import eb.c_2

/**
 * Implements TypeAction.SchemeItem; every field is optional and defaults to null.
 */
data class TypeVkRunItem (
    @c_2("vk_run_permission_item")
    val vkRunPermissionItem: List<Any>? = null,

    @c_2("vk_run_sync_steps_item")
    val vkRunSyncStepsItem: RunSyncStepsItem? = null,

    @c_2("device_info_item")
    val deviceInfoItem: DeviceInfoItem? = null
) : TypeAction.SchemeItem
