package com.vk.stat.scheme

/** Payload of an action event (TypeAction.create). */
class TypeMessagingAudioMessageItem : TypeAction.SchemeItem
