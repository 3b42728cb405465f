/*
 * Wraps the Facebook shimmer settings along with two values it holds itself: the auto-start flag
 * and an interpolator. The Builder fills both the wrapper and the wrapped settings.
 */
package com.vk.superapp.ui.shimmer

import android.view.animation.Interpolator

/**
 * The SDK's shimmer settings, kept in the served Facebook shimmer's settings that draw them.
 */
class Shimmer internal constructor(
    val isAutoStart: Boolean,
    internal val settings: com.facebook.shimmer.Shimmer,
    val interpolator: Interpolator?
) {

    class Builder {
        private val builder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
        private var autoStart = true
        private var interpolator: Interpolator? = null

        /**
         * Auto-start is written twice: to the wrapper's isAutoStart, and to the Facebook settings.
         */
        fun setAutoStart(autoStart: Boolean) = apply { this.autoStart = autoStart; builder.setAutoStart(autoStart) }

        fun setTilt(tilt: Float) = apply { builder.setTilt(tilt) }

        fun setBaseColor(color: Int) = apply { builder.setBaseColor(color) }

        fun setHighlightColor(color: Int) = apply { builder.setHighlightColor(color) }

        fun setIntensity(intensity: Float) = apply { builder.setIntensity(intensity) }

        /**
         * Width and height go to the fixed-size setters, so these values are absolute sizes.
         */
        fun setWidth(width: Int) = apply { builder.setFixedWidth(width) }

        fun setHeight(height: Int) = apply { builder.setFixedHeight(height) }

        fun setDropoff(dropoff: Float) = apply { builder.setDropoff(dropoff) }

        fun setDuration(duration: Long) = apply { builder.setDuration(duration) }

        fun setRepeatDelay(delay: Long) = apply { builder.setRepeatDelay(delay) }

        /**
         * The interpolator is kept only in the wrapper and is never passed to the Facebook
         * builder.
         */
        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

        /**
         * Every setter returns this Builder through apply, so calls chain. Any value not set keeps
         * the Facebook builder's default; auto-start defaults to true.
         */
        fun build() = Shimmer(autoStart, builder.build(), interpolator)
    }
}
