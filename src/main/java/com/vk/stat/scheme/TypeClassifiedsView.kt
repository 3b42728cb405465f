package com.vk.stat.scheme

/** Payload of a view event (TypeView). */
class TypeClassifiedsView
