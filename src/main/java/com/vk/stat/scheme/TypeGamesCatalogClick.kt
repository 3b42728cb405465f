package com.vk.stat.scheme

/** Payload of a click event (TypeClick.create). */
class TypeGamesCatalogClick : TypeClick.Payload2
