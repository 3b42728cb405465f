package com.vk.superapp.browser.utils

import app.layout2.ListItem

/** Device permissions the user has just granted for the mini-app request with this id. */
class PermissionsGrantedEvent(val requestId: Long, val permissions: List<String>) : ListItem() {

    enum class Permission(val key: String) {
        LOCATION("location")
    }
}
