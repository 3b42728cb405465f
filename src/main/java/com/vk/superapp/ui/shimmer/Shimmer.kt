package com.vk.superapp.ui.shimmer

/**
 * The SDK's shimmer settings, kept in the served Facebook shimmer's settings that draw them.
 */
class Shimmer internal constructor(val isAutoStart: Boolean, internal val settings: com.facebook.shimmer.Shimmer) {

    class Builder {
        private val builder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
        private var autoStart = true

        fun setAutoStart(autoStart: Boolean) = apply { this.autoStart = autoStart; builder.setAutoStart(autoStart) }

        fun setTilt(tilt: Float) = apply { builder.setTilt(tilt) }

        fun setBaseColor(color: Int) = apply { builder.setBaseColor(color) }

        fun setHighlightColor(color: Int) = apply { builder.setHighlightColor(color) }

        fun setIntensity(intensity: Float) = apply { builder.setIntensity(intensity) }

        fun setWidth(width: Int) = apply { builder.setFixedWidth(width) }

        fun build() = Shimmer(autoStart, builder.build())
    }
}
