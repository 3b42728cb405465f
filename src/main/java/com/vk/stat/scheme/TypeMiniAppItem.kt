package com.vk.stat.scheme

/** Payload of a mini-app click event. */
data class TypeMiniAppItem(val type: Type) : TypeClick.Payload2 {
    enum class Type {
        ADD_TO_HOME_SCREEN,
        AUTO_ADD_TO_HOME_SCREEN
    }
}
