package com.vk.stat.scheme

/** Payload of an action event (TypeAction.create). */
class TypePushRequestItem : TypeAction.SchemeItem
