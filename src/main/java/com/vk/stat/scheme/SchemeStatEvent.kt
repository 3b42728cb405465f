package com.vk.stat.scheme

/** A screen event of the stat scheme: its payload kinds and the type each is sent as. */
class SchemeStatEvent {
    interface Payload2

    enum class EventType {
        TYPE_NAVGO,
        TYPE_VIEW,
        TYPE_CLICK,
        TYPE_ACTION
    }
}
