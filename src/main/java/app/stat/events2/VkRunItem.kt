package app.stat.events2

import com.vk.stat.scheme.TypeAction

/** Payload of an action event (TypeAction.create). */
class VkRunItem : TypeAction.SchemeItem
