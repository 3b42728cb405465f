package com.vk.superapp.api.dto.app

/**
 * When a mini-app's recommendation is shown: at its start or at its close; value is the show_type sent.
 */
enum class AppEventType(val value: String) {
    ON_START("on_start"),
    ON_CLOSE("on_close"),
}
