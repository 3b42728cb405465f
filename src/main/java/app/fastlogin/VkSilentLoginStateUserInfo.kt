/*
 * Sheet state carrying the listed users and which one is selected.
 */
package app.fastlogin

import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo

data class VkSilentLoginStateUserInfo(
    val users: List<VkJalsaVelUiInfo> = emptyList(),
    val selectedUserIndex: Int = 0
) : SilentLoginState()
