package com.vk.stat.scheme

/** Payload of a click event (TypeClick.create). */
class TypeClickPreferenceItem : TypeClick.Payload2
