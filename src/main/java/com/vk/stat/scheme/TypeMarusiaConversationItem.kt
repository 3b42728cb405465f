package com.vk.stat.scheme

/** Payload of a click or an action event (TypeClick.create, TypeAction.create). */
class TypeMarusiaConversationItem : TypeClick.Payload2, TypeAction.SchemeItem
