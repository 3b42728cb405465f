package com.vk.superapp.browser.utils

import bus.BrowserEvent

/** Device permissions the user has just granted to the mini app with this id. */
class PermissionsGrantedEvent(appId: Long, private val permissions: List<String>) : BrowserEvent(appId) {

    fun getPermissions(): List<String> = permissions

    enum class Permission(val key: String) {
        LOCATION("location")
    }
}
