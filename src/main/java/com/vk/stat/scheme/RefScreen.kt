package com.vk.stat.scheme

/** The screen a stat event comes from. */
enum class RefScreen {
    MINI_APP,
    GAME
}
