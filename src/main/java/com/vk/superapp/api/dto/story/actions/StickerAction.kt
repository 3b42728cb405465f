package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

/**
 * Базовый тип действия стикера.
 */
abstract class StickerAction: Serializer.StreamParcelableAdapter()
